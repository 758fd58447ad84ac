package app.home;

import json.types.ServiceType;
import kotlin.enums.EnumEntries;

public abstract class ServiceKindWhenMappings {
    public static final int[] $SwitchMap$cr$ServiceKind;

    // Maps enum ordinals to the branch numbers used by switch statements.
    static {
        int[] mapping = new int[ServiceType.values().length];
        try {
            EnumEntries entries = ServiceType.getEntries();
            // Only ordinal 0 maps to branch 1. Every other constant stays 0 and takes the default
            // branch.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cr$ServiceKind = mapping;
    }
}
