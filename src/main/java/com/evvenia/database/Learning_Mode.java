/*
 * Opens the learning screen by hiding the title bar, calling the inherited initViews, then showing
 * the card at cardNumber.
 */
package com.evvenia.database;

import android.os.Bundle;
import android.view.Window;

public class Learning_Mode extends ParentClass 
{

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        initViews();
		showCardDefault(cardNumber);
		
	}


}
