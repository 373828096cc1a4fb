/*
 * Returns one random UUID string per installation: the first call writes it to a file in the app's
 * files directory, and the value read back is cached in a static field for the rest of the
 * process.
 */
package com.rennolix.game;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this installation: made on the first call, kept in the app's files and read back on
 * later calls.
 */
public class Installation {
	private static final String FILE = "INSTALLATION";
	private static String sID = null;

	public synchronized static String Get_id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), FILE);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			} catch (IOException e) {
				// sID stays null on failure, so a later call tries again.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
