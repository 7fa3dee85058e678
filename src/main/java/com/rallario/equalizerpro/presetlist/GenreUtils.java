/*
 * Maps presets and media-store genres to the app's numeric genre ids and their icons.
 * findGenreName finds which media-store genre contains a given audio item. findGenreId lower-cases
 * that name and looks it up in a lazily built, shared table. getGenreIcon and getPresetIcon turn
 * an id from 1 to 11 into a normal or selected drawable. The table's values line up with the icon
 * switch, so a track tagged "Metal" resolves to 6 and the heavy_metal icons.
 */
package com.rallario.equalizerpro.presetlist;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.Preset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GenreUtils {
	/**
	 * Ids outside 1 to 11, such as 0 or 12, all fall to the blues icons. The long is cast to int
	 * before the switch, so only its low 32 bits count: 4294967297L becomes 1 and picks the latin
	 * icons.
	 */
	public static int getGenreIcon(long id, boolean selected) {
		int result;
		switch ((int) id) {
		case 1:
			result = selected ? R.drawable.latin_selected : R.drawable.latin;
			break;
		case 2:
			result = selected ? R.drawable.rock_selected : R.drawable.rock;
			break;
		case 3:
			result = selected ? R.drawable.pop_selected : R.drawable.pop;
			break;
		case 4:
			result = selected ? R.drawable.jazz_selected : R.drawable.jazz;
			break;
		case 5:
			result = selected ? R.drawable.hip_hop_selected
					: R.drawable.hip_hop;
			break;
		case 6:
			result = selected ? R.drawable.heavy_metal_selected
					: R.drawable.heavy_metal;
			break;
		case 7:
			result = selected ? R.drawable.folk_selected : R.drawable.folk;
			break;
		case 8:
			result = selected ? R.drawable.country_selected : R.drawable.country;
			break;
		case 9:
			result = selected ? R.drawable.dance_selected : R.drawable.dance;
			break;
		case 10:
			result = selected ? R.drawable.classical_selected
					: R.drawable.classical;
			break;
		case 11:
			result = selected ? R.drawable.acoustic_selected
					: R.drawable.acoustic;
			break;
		default:
			result = selected ? R.drawable.blues_selected : R.drawable.blues;
		}
		return result;

	}

	public static int getPresetIcon(Preset p, boolean selected) {
		// The preset's own id serves as the genre id, so preset ids 1 to 11 get genre icons and
		// every other preset shows blues.
		return getGenreIcon(p.getId(), selected);
	}

	/**
	 * Built on the first call that finds a genre name and reused afterwards; it is wrapped
	 * unmodifiable, so the table cannot change once set.
	 */
	public static Map genreMap;
	/**
	 * Base URI for both the genre list query and each genre's members query in findGenreName.
	 */
	public static Uri genreUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

	/**
	 * Maps the genre of an audio item to a preset id.
	 * 
	 * @param activity
	 * @param audioId
	 * @return -1 if not found
	 */
	public static long findGenreId(Activity activity, long audioId) {
		// Stays -1 when no genre name is found or the name is not a key of the table.
		long result = -1;
		String genreName = findGenreName(activity, audioId);
		if (genreName != null) {
			if (GenreUtils.genreMap == null) {
				// Keys are lower-case because lookups lower-case the genre name; a key put twice
				// keeps its last value, so "calypso" ends at 1 rather than 4.
				Map gm = new HashMap();
				gm.put("classical", 10);
				gm.put("opera", 10);
				gm.put("symphonic", 10);
				gm.put("symphony", 10);

				gm.put("dance", 9);
				gm.put("electronic", 9);
				gm.put("ambient", 9);
				gm.put("electronica", 9);
				gm.put("big beat", 9);
				gm.put("dubstep", 9);
				gm.put("electroclash", 9);
				gm.put("folktronica", 9);
				gm.put("darkcore", 9);
				gm.put("electro", 9);
				gm.put("eurodance", 9);
				gm.put("gabba", 9);
				gm.put("goa trance", 9);
				gm.put("trance", 9);
				gm.put("house", 9);
				gm.put("techno", 9);
				gm.put("hi-nrg", 9);
				gm.put("acid", 9);
				gm.put("idm", 9);
				gm.put("euro", 9);
				gm.put("progressive", 9);
				gm.put("tech", 9);
				gm.put("uplifting", 9);
				gm.put("rave", 9);
				gm.put("trip hop", 9);
				gm.put("downtempo", 9);
				gm.put("glitch", 9);
				gm.put("industrial", 9);

				gm.put("folk", 7);
				gm.put("indie folk", 7);
				gm.put("neofolk", 7);
				gm.put("anti-folk", 7);
				gm.put("turbo-folk", 7);
				gm.put("progressive folk", 7);

				gm.put("heavy metal", 6);
				gm.put("metal", 6);
				gm.put("gothic", 6);

				gm.put("death", 6);
				gm.put("death metal", 6);
				gm.put("sludge", 6);
				gm.put("speed", 6);
				gm.put("black", 6);
				gm.put("black metal", 6);
				gm.put("gothic metal", 6);
				gm.put("death metal", 6);
				gm.put("thrash", 6);
				gm.put("metalcore", 6);
				gm.put("doom", 6);
				gm.put("doom metal", 6);

				gm.put("hip hop", 5);
				gm.put("hip-hop", 5);
				gm.put("alternative hip hop", 5);
				gm.put("latin hip hop", 5);
				gm.put("east coast hip hop", 5);
				gm.put("west coast hip hop", 5);
				gm.put("southern hip hop", 5);
				gm.put("political hip hop", 5);
				gm.put("midwest hip hop", 5);
				gm.put("crunk", 5);
				gm.put("hip hop/rap", 5);
				gm.put("rap", 5);
				gm.put("latin rap", 5);
				gm.put("chicano rap", 5);
				gm.put("gangsta", 5);
				gm.put("rap metal", 5);
				gm.put("rap rock", 5);
				gm.put("rapcore", 5);
				gm.put("turntablism", 5);
				gm.put("hyphy", 5);
				gm.put("horrorcore", 5);
				gm.put("dirty rap", 5);
				gm.put("miami bass", 5);
				gm.put("grime", 5);
				gm.put("g-funk", 5);

				gm.put("jazz", 4);
				gm.put("acid jazz", 4);
				gm.put("avant-garde jazz", 4);
				gm.put("asian american jazz", 4);
				gm.put("dixieland", 4);
				gm.put("calypso", 4);
				gm.put("bebop", 4);
				gm.put("big band", 4);
				gm.put("gypsy", 4);
				gm.put("latin jazz", 4);
				gm.put("mainstream jazz", 4);
				gm.put("m-base", 4);
				gm.put("hard bop", 4);
				gm.put("nu jazz", 4);
				gm.put("soul", 4);
				gm.put("swing", 4);
				gm.put("trad", 4);
				gm.put("vocal jazz", 4);
				gm.put("west coast jazz", 4);
				gm.put("jazz rap", 4);
				gm.put("jazz fusion", 4);
				gm.put("blues", 4);
				gm.put("jazz funk", 4);

				gm.put("pop", 3);
				gm.put("country pop", 3);
				gm.put("dance-pop", 3);
				gm.put("europop", 3);
				gm.put("electropop", 3);
				gm.put("eurobeat", 3);
				gm.put("disco polo", 3);
				gm.put("jangle pop", 3);
				gm.put("latin pop", 3);
				gm.put("mexican pop", 3);
				gm.put("nederpop", 3);
				gm.put("noise pop", 3);
				gm.put("pop rap", 3);
				gm.put("sunshine pop", 3);
				gm.put("surf pop", 3);
				gm.put("synth pop", 3);
				gm.put("teen pop", 3);
				gm.put("traditional pop", 3);
				gm.put("vispop", 3);
				gm.put("wonky pop", 3);

				gm.put("rock", 2);
				gm.put("alternative", 2);
				gm.put("alternative rock", 2);
				gm.put("indie pop", 2);
				gm.put("general rock", 2);
				gm.put("classic rock", 2);
				gm.put("indie rock", 2);
				gm.put("industrial rock", 2);
				gm.put("grunge", 2);
				gm.put("garage", 2);
				gm.put("garage rock", 2);
				gm.put("hard rock", 2);
				gm.put("folk rock", 2);
				gm.put("christian rock", 2);
				gm.put("pop rock", 2);
				gm.put("new wave", 2);
				gm.put("j-rock", 2);
				gm.put("punk", 2);
				gm.put("punk rock", 2);
				gm.put("progressive rock", 2);
				gm.put("power pop", 2);
				gm.put("rock and roll", 2);
				gm.put("soft rock", 2);
				gm.put("southern rock", 2);
				gm.put("surf rock", 2);
				gm.put("emo", 2);

				gm.put("latin", 1);
				gm.put("bachata", 1);
				gm.put("bossa nova", 1);
				gm.put("samba", 1);
				gm.put("mambo", 1);
				gm.put("calypso", 1);
				gm.put("merengue", 1);
				gm.put("cumbia", 1);
				gm.put("kompa", 1);
				gm.put("rock en espa\ufffdol", 1);
				gm.put("soca", 1);
				gm.put("son", 1);
				gm.put("tejano", 1);
				gm.put("tex-mex", 1);
				gm.put("salsa", 1);
				gm.put("latin music", 1);
				gm.put("tropical", 1);
				gm.put("ranchera", 1);
				gm.put("chutney", 1);
				gm.put("tropicalismo", 1);
				gm.put("reggaeton", 1);
				gm.put("zoulk", 1);

				GenreUtils.genreMap = Collections.unmodifiableMap(gm);
			}

			// Matching is exact after lower-casing: "Hip-Hop" finds "hip-hop" and yields 5, but
			// "Hip Hop Soul" finds no key and yields -1.
			Object g = GenreUtils.genreMap.get(genreName.toLowerCase());

			if (g != null) {
				result = (Integer) g;
			}
		}
		return result;
	}

	private static String findGenreName(Activity activity, long audioId) {
		String result = null;
		// Maps genre id strings to genre names; a later row with the same id would replace an
		// earlier one.
		Map genres = new HashMap();
		Cursor c = activity.managedQuery(GenreUtils.genreUri, new String[] { "_id",
				"name" }, null, null, null);
		try {
			c.moveToFirst();
			// On an empty genre list isAfterLast is true at once, so this loop is skipped and so
			// is the members search.
			while (!c.isAfterLast()) {
				genres.put(c.getString(0), c.getString(1));
				c.moveToNext();
			}

			// HashMap iteration order is unspecified, so when an item belongs to several genres,
			// the query's row order does not decide which name is returned.
			Iterator i = genres.keySet().iterator();
			while (i.hasNext()) {

				String genreId = (String) i.next();
				// Asks the genre's members for a row whose _id matches audioId; the first genre
				// with any matching row wins and ends the search.
				c = activity.managedQuery(Uri.parse(GenreUtils.genreUri.toString()
						+ "/" + genreId + "/members"),
						new String[] { "_id" }, "_id LIKE \"" + audioId + "\"",
						null, null);
				if (c.getCount() != 0) {
					result = (String) genres.get(genreId);
					break;
				}
				// non-matching member cursors are left to the activity
				c = null;
			}



		} catch (Exception e) {
			// Any failure, including a null cursor, is printed and leaves the result null, because
			// the result is assigned only right before the break.
			e.printStackTrace();

		} finally {
			// Only the cursor still held in c is released: the matching members cursor, or the
			// genre list cursor when there were no genres to search.
			if (c != null && !c.isClosed()) {
				activity.stopManagingCursor(c);
				c.close();
			}

		}

		return result;
	}
}
