/*
 * Adds a fixed frame and title-bar allowance to a content size, chosen by the OS name prefix.
 */
package subroutine;

/**
 * 画面サイズ取得クラス
 * 機能説明：内側に置く項目の大きさに、ＯＳごとの枠とタイトルバーの大きさを足す。
 */
public class GetWindowSize {

	public int[] calcSize(String osName, int width, int height) {
		int[] dimension = new int[2];
		if (osName != null && osName.startsWith("windows")) {
			// The prefix match is case-sensitive. For example, 850x690 on windows becomes 866x729.
			dimension[0] = width + 16;
			dimension[1] = height + 39;
		} else if (osName != null && osName.startsWith("mac")) {
			dimension[0] = width;
			dimension[1] = height + 28;
		} else {
			dimension[0] = width + 10;
			dimension[1] = height + 37;
		}
		return dimension;
	}
}
