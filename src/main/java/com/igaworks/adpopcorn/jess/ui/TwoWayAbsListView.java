package com.igaworks.adpopcorn.jess.ui;

import android.widget.AbsListView;

/**
 * The horizontal list's layout parameters for the landscape rows. They are list item parameters,
 * so the rows fit in the framework list that the offer wall shows them in.
 */
public class TwoWayAbsListView {

	public static class LayoutParams extends AbsListView.LayoutParams {
		/**
		 * Takes pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants, as
		 * AbsListView.LayoutParams does.
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
