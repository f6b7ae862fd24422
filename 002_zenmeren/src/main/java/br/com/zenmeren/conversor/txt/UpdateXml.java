/*
 * Rewrites an array of text lines, one tag or value per entry, into a reordered copy. It walks the
 * input with cursor i and writes into a buffer of the same length with cursor j. Along the way it
 * drops some entries, skips whole groups, and pulls back entries it has already written to put
 * them in again later. The nulls left past j are cut off before the result is returned. Each entry
 * is trimmed in the caller's array itself.
 */
package br.com.zenmeren.conversor.txt;

import org.apache.log4j.Logger;

public class UpdateXml {
	/**
	 * Used only to print the cursors when an index overflow is caught.
	 */
	private static Logger log = Logger.getLogger(UpdateXml.class);

	public UpdateXml() {
		super();
	}

	/**
	 * Each scan for a closing tag assumes that the tag comes later; if it doesn't, i runs past the
	 * end, and the ArrayIndexOutOfBoundsException is logged and rethrown wrapped in a
	 * RuntimeException.
	 */
	public static String[] update(String[] xml, int qtNFe) {
		String[] temp = new String[xml.length];
		// Entry held back by the latest H, or null when none is pending.
		String aux = null;

		int i = 0;
		int j = 0;

		try{
			while (i < xml.length) {
				// remove espaços em branco do inicio e fim de cada linha
				xml[i] = xml[i].trim();

				if (xml[i].equals(TxtSPConstants.GRUPO_A)) { /** tab A */
					temp[j++] = xml[i];
					// Skips the two values after the tag; they are not copied.
					i += 3;
				} else if (xml[i].equals(TxtSPConstants.GRUPO_B)) { /** tab B */
					// y counts the 19 entries of the B block, including the B tag itself at y 0.
					for (int y = 0; y < 19; y++) {
						if (y == 7) {
							xml[i] = xml[i].trim();
							// Strips leading zeros from the eighth entry, so 00012 becomes 12.
							while (xml[i].charAt(0) == '0') {
								xml[i] = xml[i].substring(1, xml[i].length());
							}
						}
						// Entries at y 13, 15, 17 and 18 are dropped, so 15 are written.
						if (y != 13 && y != 15 && y != 17 && y != 18)
							temp[j++] = xml[i];
						i++;
					}
					// If other lines sit between the B block and C or B15, the last three written
					// values (those of y 12, 14 and 16) are pulled back, the lines are copied, and
					// the three are written again after them in the same order.
					if (!xml[i].equals(TxtSPConstants.GRUPO_C)
							&& !xml[i].equals(TxtSPConstants.GRUPO_B15)) {
						j--;
						String s1 = temp[j];
						j--;
						String s2 = temp[j];
						j--;
						String s3 = temp[j];
						while (!xml[i].equals(TxtSPConstants.GRUPO_C)
								&& !xml[i].equals(TxtSPConstants.GRUPO_B15))
							temp[j++] = xml[i++];
						temp[j++] = s3;
						temp[j++] = s2;
						temp[j++] = s1;
					}
				} else if (xml[i].equals(TxtSPConstants.GRUPO_C02)
						|| xml[i].equals(TxtSPConstants.GRUPO_C02a)) { /*
																		 * grupos
																		 * reordenados
																		 */
					String[] s1 = new String[6];
					// Pulls back the six entries written before the tag, keeping their order in
					// s1.
					for (int k = s1.length - 1; k >= 0; k--) {
						j--;
						s1[k] = temp[j];
					}
					while (!xml[i].equals(TxtSPConstants.GRUPO_C05))
						temp[j++] = xml[i++];
					temp[j++] = s1[0];
					temp[j++] = s1[1];
					while (!xml[i].equals(TxtSPConstants.GRUPO_D)
							&& !xml[i].equals(TxtSPConstants.GRUPO_E))
						temp[j++] = xml[i++];
					for (int k = 2; k < s1.length; k++)
						temp[j++] = s1[k];
				} else if (xml[i].equals(TxtSPConstants.GRUPO_D)) { /* grupo removido */
					// Drops D and its next eleven entries.
					i += 12;
				} else if (xml[i].equals(TxtSPConstants.GRUPO_E02)
						|| xml[i].equals(TxtSPConstants.GRUPO_E03)) { /*
																		 * grupos
																		 * trocados
																		 * de ordem
																		 */
					String[] s1 = new String[3];
					for (int k = s1.length - 1; k >= 0; k--) {
						j--;
						s1[k] = temp[j];
					}
					while (!xml[i].equals(TxtSPConstants.GRUPO_E05))
						temp[j++] = xml[i++];
					temp[j++] = s1[0];
					// These bounds checks let the copy stop at the array end or at a null entry,
					// as well as at F, G or H.
					if (xml.length > i) {
						while (xml[i] != null
								&& !xml[i].equals(TxtSPConstants.GRUPO_F)
								&& !xml[i].equals(TxtSPConstants.GRUPO_G)
								&& !xml[i].equals(TxtSPConstants.GRUPO_H)) {
							temp[j++] = xml[i++];
							if (!(xml.length > i)) {
								break;
							}
						}
					}
					for (int k = 1; k < s1.length; k++)
						temp[j++] = s1[k];
				} else if (xml[i].equals(TxtSPConstants.GRUPO_H)) {
					// H writes its tag and one value and holds the third element. The held element
					// is written before the next H, or at W for the last one of the note.
					if (aux != null) {
						temp[j++] = aux;
					}
					temp[j++] = xml[i++];
					temp[j++] = xml[i++];
					aux = xml[i++];
				} else if (xml[i].equals(TxtSPConstants.GRUPO_O10)
						|| xml[i].equals(TxtSPConstants.GRUPO_O11)
						|| xml[i].equals(TxtSPConstants.GRUPO_Q07)
						|| xml[i].equals(TxtSPConstants.GRUPO_Q10)
						|| xml[i].equals(TxtSPConstants.GRUPO_R02)
						|| xml[i].equals(TxtSPConstants.GRUPO_R04)
						|| xml[i].equals(TxtSPConstants.GRUPO_S07)
						|| xml[i].equals(TxtSPConstants.GRUPO_S09)
						|| xml[i].equals(TxtSPConstants.GRUPO_T02)
						|| xml[i].equals(TxtSPConstants.GRUPO_T04)) {
					// Pops the last written entry so that it lands after the tag and its two
					// values.
					j--;
					String s1 = temp[j];
					temp[j++] = xml[i++];
					temp[j++] = xml[i++];
					temp[j++] = xml[i++];
					temp[j++] = s1;
				} else if (xml[i].equals(TxtSPConstants.GRUPO_W)) {
					// Writes the value held by the last H, which is null if no H came since the
					// last W.
					temp[j++] = aux;
					aux = null;
					temp[j++] = xml[i++];
				} else if (xml[i].equals(TxtSPConstants.GRUPO_X04) /*
																	 * Grupo de
																	 * transf
																	 */
						|| xml[i].equals(TxtSPConstants.GRUPO_X05)) {
					String[] s1 = new String[5];
					for (int k = s1.length - 1; k >= 0; k--) {
						j--;
						s1[k] = temp[j];
					}

					temp[j++] = xml[i++];
					temp[j++] = xml[i++];
					for (int k = 0; k < s1.length; k++)
						temp[j++] = s1[k];

					// Swaps the last two entries put back, so held a, b, c, d, e come out as a, b,
					// c, e, d.
					String s = temp[j - 1];
					temp[j - 1] = temp[j - 2];
					temp[j - 2] = s;
				} else {
					temp[j++] = xml[i++];
				}

			} /* fim do while */

			/** remove as posições null do array */
			int k;
			// Walks back over the null slots left past j to find the size of the result.
			for (k = temp.length - 1; temp[k] == null; k--)
				;
			String[] temp2 = new String[k + 1];
			for (int m = 0; m < temp2.length; m++)
				temp2[m] = temp[m];
			return temp2;
		}catch (ArrayIndexOutOfBoundsException e) {
			// Logs both cursors at debug level before rethrowing.
			log.debug("i: "+i);
			log.debug("j: "+j);
			log.debug("temp[i - 1]: "+temp[i - 1]);
			throw new RuntimeException(e);
		}
	}
}
