/*
 * Extends the IM kit conversation list so its search-match button opens MainActivity. The listener
 * is attached right after the parent inflates the view, so the parent layout must contain
 * btnSearchMatch or the findViewById call returns null.
 */
package com.velnerio.prod.ui.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnerio.prod.ui.component.main.MainActivity;

import io.rong.imkit.R;
import io.rong.imkit.fragment.ConversationListFragment;

public class MyConversationListFragment extends ConversationListFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.findViewById(R.id.btnSearchMatch).setOnClickListener((clickedView) ->
		{
			Intent intent = new Intent(clickedView.getContext(), MainActivity.class);
			intent.putExtra("page", 0);
			clickedView.getContext().startActivity(intent);
		});
		return view;
	}
}
