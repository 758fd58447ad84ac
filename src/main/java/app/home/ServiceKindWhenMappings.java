package app.home;

import json.types.ServiceKind;
import jp.EnumEntryList;

public abstract class ServiceKindWhenMappings {
    public static final int[] $SwitchMap$cr$ServiceKind;

    // Maps enum ordinals to the branch numbers used by switch statements.
    static {
        int[] mapping = new int[ServiceKind.values().length];
        try {
            EnumEntryList entries = ServiceKind.ENTRIES;
            // Only ordinal 0 maps to branch 1. Every other constant stays 0 and takes the default
            // branch.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cr$ServiceKind = mapping;
    }
}
