// Stand-in for FlexboxLayoutManager of Google's flexbox-layout library: lays the items out in a
// single line, without wrapping. Flex direction 0 row, 1 row reverse, 2 column, 3 column reverse;
// justify content 1 (flex end) packs the items at the end of the line, any other value at its start.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FlexboxLayoutManager extends LinearLayoutManager {

    public FlexboxLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setFlexDirection(int flexDirection) {
        setOrientation(flexDirection >= 2 ? VERTICAL : HORIZONTAL);
        setReverseLayout(flexDirection == 1 || flexDirection == 3);
    }

    public void setJustifyContent(int justifyContent) {
        setStackFromEnd(justifyContent == 1);
    }
}
