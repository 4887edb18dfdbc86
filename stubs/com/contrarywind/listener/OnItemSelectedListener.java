package com.contrarywind.listener;

/** Stand-in for the wheelview library's OnItemSelectedListener: the user settled on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
