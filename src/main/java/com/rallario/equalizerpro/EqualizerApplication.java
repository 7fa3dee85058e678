/*
 * Holds the single PresetRepository for the process, created in onCreate; from() reaches it from
 * any Context by casting the application context to this class.
 */
package com.rallario.equalizerpro;

import android.app.Application;
import android.content.Context;

import com.rallario.equalizerpro.db.PresetRepository;

public class EqualizerApplication extends Application {
	private PresetRepository repository;

	public static EqualizerApplication from(Context context) {
		return (EqualizerApplication) context.getApplicationContext();
	}

	public final PresetRepository getRepository() {
		return repository;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		repository = new PresetRepository(this);
	}
}
