/*
 * Exposes one shared EnhanceParams default, built with both Integer values null and flags set to
 * 63.
 */
package app.enhance;

import params.EnhanceParams;

public final class DefaultEnhanceParams extends EnhanceParams {
    public static final DefaultEnhanceParams DEFAULT_PARAMS = new DefaultEnhanceParams(null, null, 63);

    public DefaultEnhanceParams(Integer num, Integer num2, int flags) {
        super(num, num2, flags);
    }
}
