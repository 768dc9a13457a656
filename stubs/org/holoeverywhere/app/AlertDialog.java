// Stand-in for HoloEverywhere's AlertDialog: the framework's AlertDialog under the library's name; its Builder makes this type.
package org.holoeverywhere.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.reflect.Field;

public class AlertDialog extends android.app.AlertDialog {

	protected AlertDialog(Context context) {
		super(context);
	}

	/** The framework's Builder; the setters return this type so chains end in create() of this dialog type. */
	public static class Builder extends android.app.AlertDialog.Builder {

		private boolean cancelable = true;

		public Builder(Context context) {
			super(context);
		}

		public Builder(Context context, int theme) {
			super(context, theme);
		}

		@Override
		public Builder setTitle(int titleId) {
			super.setTitle(titleId);
			return this;
		}

		@Override
		public Builder setTitle(CharSequence title) {
			super.setTitle(title);
			return this;
		}

		@Override
		public Builder setMessage(int messageId) {
			super.setMessage(messageId);
			return this;
		}

		@Override
		public Builder setMessage(CharSequence message) {
			super.setMessage(message);
			return this;
		}

		@Override
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			super.setPositiveButton(textId, listener);
			return this;
		}

		@Override
		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			super.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			super.setNegativeButton(textId, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			super.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			super.setNeutralButton(text, listener);
			return this;
		}

		@Override
		public Builder setView(View view) {
			super.setView(view);
			return this;
		}

		@Override
		public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
			super.setItems(itemsId, listener);
			return this;
		}

		@Override
		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			super.setItems(items, listener);
			return this;
		}

		@Override
		public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
			super.setSingleChoiceItems(items, checkedItem, listener);
			return this;
		}

		@Override
		public Builder setCancelable(boolean cancelable) {
			super.setCancelable(cancelable);
			this.cancelable = cancelable;
			return this;
		}

		/** Applies the framework builder's collected settings to a dialog of this type, as the framework's create() does. */
		@Override
		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(getContext());
			try {
				Field params = android.app.AlertDialog.Builder.class.getDeclaredField("P");
				Field controller = android.app.AlertDialog.class.getDeclaredField("mAlert");
				params.setAccessible(true);
				controller.setAccessible(true);
				Object p = params.get(this);
				p.getClass().getMethod("apply", controller.getType()).invoke(p, controller.get(dialog));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
			return dialog;
		}

		@Override
		public AlertDialog show() {
			return (AlertDialog) super.show();
		}
	}
}
