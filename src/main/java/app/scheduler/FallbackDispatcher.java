/*
 * Declares nothing; all behaviour comes from BaseDispatcher.
 */
package app.scheduler;

import app.base.BaseDispatcher;

public final class FallbackDispatcher extends BaseDispatcher {
}
