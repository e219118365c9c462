/*
 * Shows a modal tip with a message and up to two buttons, configured through chained setters. The
 * constructor inflates the layout and wires the cancel, confirm and close views to dismiss.
 * setNegativeButton and setPositiveButton then set the text, make the button visible and replace
 * that dismiss handler with one that forwards to the given listener.
 */
package com.velnerio.prod.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hookup.apps.hook.R;

public class CommonTipDialog extends Dialog
{

	private TextView contentView;
	private TextView cancelButton;
	private TextView sureButton;
	private View dividerView;
	private View closeView;

	public CommonTipDialog(@NonNull Context context)
	{
		super(context, R.style.dialog_common_tip);
		initViews();
	}

	private void initViews()
	{
		setContentView(R.layout.dialog_common_tip);
		// Touching outside does not close the dialog; the close view keeps its dismiss handler
		// because no setter replaces it.
		setCanceledOnTouchOutside(false);
		contentView = findViewById(io.rong.imkit.R.id.tv_content);
		cancelButton = findViewById(R.id.dialog_btn_cancel);
		sureButton = findViewById(R.id.dialog_btn_sure);
		dividerView = findViewById(R.id.viewBtnDivider);
		closeView = findViewById(R.id.img_close);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		sureButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		closeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
	}

	public CommonTipDialog setNegativeButton(String text, final DialogInterface.OnClickListener clickListener)
	{
		cancelButton.setText(text);
		cancelButton.setVisibility(View.VISIBLE);
		// The divider appears only once both buttons are visible. For example, calling
		// setNegativeButton and then setPositiveButton shows it on the second call. Nothing in
		// this class hides it again.
		if (sureButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE)
		{
			dividerView.setVisibility(View.VISIBLE);
		}
		// Replaces the default dismiss listener. With a null clickListener the button then does
		// nothing; otherwise the dialog stays open unless the listener dismisses it.
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (clickListener != null)
				{
					clickListener.onClick(CommonTipDialog.this, BUTTON_NEGATIVE);
				}
			}
		});
		return this;
	}

	public CommonTipDialog setPositiveButton(String text, final DialogInterface.OnClickListener clickListener)
	{
		sureButton.setText(text);
		sureButton.setVisibility(View.VISIBLE);
		if (sureButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE)
		{
			dividerView.setVisibility(View.VISIBLE);
		}
		sureButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (clickListener != null)
				{
					clickListener.onClick(CommonTipDialog.this, BUTTON_POSITIVE);
				}
			}
		});
		return this;
	}

	/**
	 * Returns this so calls chain, e.g. new
	 * CommonTipDialog(ctx).setContent(msg).setPositiveButton(label, listener).show().
	 */
	public CommonTipDialog setContent(String text)
	{
		contentView.setText(text);
		return this;
	}
}
