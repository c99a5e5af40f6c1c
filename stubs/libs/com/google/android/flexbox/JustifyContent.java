// Stand-in for JustifyContent of Google's flexbox-layout library: FLEX_END packs the stand-in
// FlexboxLayoutManager's items at the end of the line.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_END = 1;
}
