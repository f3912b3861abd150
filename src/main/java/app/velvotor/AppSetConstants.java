package app.velvotor;

import app.tags.TagKey;

public abstract class AppSetConstants {
    public static final TagKey velvoTorTag;
    public static final TagKey[] tags;

    static {
        TagKey tagKey = new TagKey("app_set_id");
        velvoTorTag = tagKey;
        // The array holds the same instance as velvoTorTag, not a copy.
        tags = new TagKey[]{tagKey};
    }
}
