/*
 * Reuses all of Learning_Mode and only swaps the next-card button's listener for one that picks a
 * random card number in the chapter and shows that card through showCardAt.
 */
package com.evvenia.database;

import android.os.Bundle;
import android.view.View;

import java.util.Random;

/**
 * Learning screen whose next-card button (but3) jumps to a random card of the chapter instead of
 * the following one. Every other control behaves as in Learning_Mode.
 */
public class Random_Mode extends Learning_Mode 
{

	Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Replaces the forward listener that initViews set on layoutNextCard (but3). cardCount is
		// reread because cards can be added from this screen; the draw runs from 1 to cardCount.
		layoutNextCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardCount = database.getCardCount(chapterNumber);
				// nextInt(n) returns 0 to n-1, so with 12 cards the result runs from 1 to 12; the
				// card already shown can be picked again.
				cardNumber = random.nextInt(cardCount) + 1;
				showCardAt(cardNumber, 8);
			}
		});
	}


}
