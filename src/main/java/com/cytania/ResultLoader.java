/*
 * Caches the last delivered result so restarting the loader redelivers it without loading again;
 * with no result yet, starting forces a background load.
 */
package com.cytania;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class ResultLoader extends AsyncTaskLoader
{
	private Object result;

	public ResultLoader(Context context) {
		super(context);
	}

	@Override
	public void deliverResult(Object data)
	{
		result = data;
		if (isStarted())
		{
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading()
	{
		// already have a result - deliver it now
		if (result != null)
			deliverResult(result);
		else
		{
			forceLoad();
		}
	}

}
