package com.nortafen.sdk.commercial.product;

import java.util.Comparator;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 13},
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u0012\u0012\u0004\u0012\u0002H\u00010\u0003j\b\u0012\u0004\u0012\u0002H\u0001`\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\u001d\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00028\u00002\u0006\u0010\t\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\n\u00a8\u0006\u000b"},
        d2 = {"Lcom/nortafen/sdk/commercial/values/NameComparator;", "M", "Lcom/nortafen/sdk/commercial/values/Named;", "Ljava/util/Comparator;", "Lkotlin/Comparator;", "()V", "compare", "", "left", "right", "(Lcom/nortafen/sdk/commercial/values/Named;Lcom/nortafen/sdk/commercial/values/Named;)I", "sdk_releaseProguard"}
)
public final class NameComparator<M extends Named> implements Comparator<M> {
    @Override
    public int compare(M left, M right) {
        Intrinsics.checkParameterIsNotNull(left, "left");
        Intrinsics.checkParameterIsNotNull(right, "right");
        String leftName = left.getName();
        if (leftName == null) {
            Intrinsics.throwNpe();
        }

        String rightName = right.getName();
        if (rightName == null) {
            Intrinsics.throwNpe();
        }

        return leftName.compareTo(rightName);
    }
}
