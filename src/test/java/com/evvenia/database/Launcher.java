/*
 * Boots the app through AppRun.start, which returns the Tabs dashboard, then reads what that
 * screen holds. It walks the window's view tree to print each visible text, and reads the first
 * data set of both charts to print their points. It then draws the same laid-out tree into a
 * bitmap and stores it as PNG.
 */
package com.evvenia.database;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android does: SplashScreen, its background work, then the
 * Tabs intent it sends. Prints what the dashboard shows and writes target/dashboard.png.
 * Not part of the test suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Tabs tabs = AppRun.start();
		View root = tabs.getWindow().getDecorView();
		System.out.println("Dashboard:");
		print(root);
		System.out.print("  line chart (session, result):");
		// Only the first data set is printed, and x and y are cast to int, so fractional values
		// show truncated.
		for (Entry point : tabs.lineChart.getData().getDataSets().get(0).getEntries()) {
			System.out.print(" (" + (int) point.getX() + ", " + (int) point.getY() + ")");
		}
		System.out.print("\n  pie chart:");
		for (PieEntry wedge : tabs.pieChart.getData().getDataSets().get(0).getEntries()) {
			System.out.print(" " + wedge.getLabel() + " " + (int) wedge.getY() + " %");
		}
		System.out.println();
		// The bitmap takes the root's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist; try-with-resources
		// closes the stream even when compress fails.
		try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/dashboard.png");
	}

	/**
	 * Depth-first walk that prints each visible TextView with non-empty text, prefixed by its
	 * resource entry name when it has an id. Visibility is checked only on TextViews, so the
	 * children of a hidden ViewGroup are still visited.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().length() > 0) {
			String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println("  " + name + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
