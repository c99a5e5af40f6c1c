// Stand-in for FlexDirection of Google's flexbox-layout library: the direction the stand-in
// FlexboxLayoutManager takes (its header lists the values).
package com.google.android.flexbox;

public interface FlexDirection {
    int COLUMN = 2;
}
