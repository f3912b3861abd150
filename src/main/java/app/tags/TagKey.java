/*
 * Holds one name; equals is not overridden, so two TagKeys with the same name are unequal.
 */
package app.tags;

public final class TagKey {
    public final String name;

    public TagKey(String name) {
        this.name = name;
    }
}
