/*
 * Builds, when the fragment's view is created, a vertical list with one text row per PayTypeData
 * from setData, in list order, each row showing its name with its icon at the start. A click on a
 * row dismisses the dialog and then passes that row's PayTypeData to the select listener. setData
 * and setOnSelectListener must both be called before the view is created and before any row is
 * tapped, since onCreateView loops over data and each click calls the listener directly.
 */
package com.sollaza.sdk.custom;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lets the player choose how to pay: one row per pay type, its icon beside its name. A tap on a
 * row closes the dialog and hands that type to the listener.
 */
public class PayListDialog extends DialogFragment {

	public enum PayPlatformType {
		WEIXIN,
		VIVO
	}

	public static class PayTypeData {
		public PayPlatformType typeID;
		public int iconId;
		public String name;

		public PayTypeData(PayPlatformType typeID, int iconId, String name) {
			this.typeID = typeID;
			this.iconId = iconId;
			this.name = name;
		}
	}

	public interface IPayTypeSelectListener {
		void onSelect(PayTypeData payType);
	}

	private List<PayTypeData> data;
	private IPayTypeSelectListener listener;

	public PayListDialog() {
	}

	public void setData(List<PayTypeData> data) {
		this.data = data;
	}

	public void setOnSelectListener(IPayTypeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		for (final PayTypeData item : data) {
			TextView row = new TextView(getActivity());
			row.setText(item.name);
			// The icon goes in the start slot; 0 for the other three slots means no drawable
			// there.
			row.setCompoundDrawablesWithIntrinsicBounds(item.iconId, 0, 0, 0);
			row.setCompoundDrawablePadding(24);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// These paddings are raw pixels, not scaled for screen density.
			row.setPadding(48, 32, 48, 32);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onSelect(item);
				}
			});
			list.addView(row);
		}
		return list;
	}
}
