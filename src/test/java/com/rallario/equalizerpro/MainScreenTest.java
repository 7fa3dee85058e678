package com.rallario.equalizerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.TextView;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void startFillsGridOnceServiceConnects() {
		AndroidHost host = new AndroidHost();
		EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
		host.settle();
		assertNotNull(activity.getEqualizerService());
		GridView grid = activity.findViewById(R.id.preset_list);
		assertEquals(12, grid.getAdapter().getCount());
		TextView last = grid.getAdapter().getView(11, null, grid).findViewById(R.id.pTitle);
		assertEquals("Add preset", last.getText().toString());
	}
}
