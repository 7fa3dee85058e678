/*
 * Robolectric tests of PresetRepository against a fresh host. They cover the seeded presets, the
 * temp preset's fallback and copying, band and effect edits, and reset. Persistence is checked by
 * reading back through a second repository on the same application.
 */
package com.rallario.equalizerpro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import host.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetRepositoryTest {
	AndroidHost host;
	PresetRepository repository;

	@Before
	public void start() {
		host = new AndroidHost();
		repository = new PresetRepository(host.app);
	}

	@Test
	public void seededPresetsAndCurrentPresetFallback() {
		// Eleven presets are seeded, and "Coming soon" is first. With no current preset,
		// findCurrentPreset falls back to "Normal".
		assertEquals(11, repository.getPresets().size());
		assertEquals("Coming soon", repository.getPresets().get(0).getTitle());
		assertEquals("Normal", repository.findCurrentPreset().getTitle());
		TempPreset temp = repository.getTempPreset();
		assertEquals(-1000, temp.getActualId());
		assertEquals("Custom", temp.getTitle());
		// -1000 is the temp preset's custom id and matches no stored preset.
		assertNull(repository.getPresetById(-1000));
		// Each lookup returns a new object, so changing one result cannot change another.
		assertNotSame(repository.getPresetById(3), repository.getPresetById(3));
	}

	@Test
	public void tempPresetIsACopyThatEditsAndResetsAndPersists() {
		Preset dance = repository.getPresetById(2);
		// setTempPreset copies the preset. Changing dance afterwards, or passing null, leaves the
		// stored temp preset as Dance with id 2.
		repository.setTempPreset(dance);
		dance.setF60(0);
		repository.setTempPreset(null);
		// Index 5 is past the five bands. The asserts below check only bands 0 and 4 and the
		// untouched band 1.
		repository.setBandLevel(0, 100);
		repository.setBandLevel(4, 400);
		repository.setBandLevel(5, 500);
		repository.setVr(30);
		repository.setBass(20);
		host.settle();
		// A new repository reads the stored temp preset, so the edits were saved after settle().
		TempPreset stored = new PresetRepository(host.app).getTempPreset();
		assertEquals(2, stored.getActualId());
		assertEquals("Dance", stored.getTitle());
		assertEquals(100, stored.getF60());
		assertEquals(600, stored.getF230());
		assertEquals(400, stored.getF14k());
		assertEquals(30, stored.getVr());
		assertEquals(20, stored.getBass());

		// Reset brings back the custom id and title but keeps the edited levels, so F60 is still
		// 100.
		repository.resetTempPreset();
		host.settle();
		stored = new PresetRepository(host.app).getTempPreset();
		assertEquals(-1000, stored.getActualId());
		assertEquals("Custom", stored.getTitle());
		assertEquals(100, stored.getF60());
	}
}
