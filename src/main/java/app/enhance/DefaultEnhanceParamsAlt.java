/*
 * Provides a single reusable EnhanceParams default whose two Integer arguments are null and whose
 * flags are 63.
 */
package app.enhance;

import params.EnhanceParams;

public final class DefaultEnhanceParamsAlt extends EnhanceParams {
    public static final DefaultEnhanceParamsAlt DEFAULT_PARAMS = new DefaultEnhanceParamsAlt(null, null, 63);

    public DefaultEnhanceParamsAlt(Integer num, Integer num2, int flags) {
        super(num, num2, flags);
    }
}
