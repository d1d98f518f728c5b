package com.miravo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchRunsApplicationAndShowsTitle() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(MappApplication.getContext());
		TextView title = (TextView) activity.findViewById(R.id.tv_title);
		assertEquals(activity.getString(R.string.title_main), title.getText().toString());
	}
}
