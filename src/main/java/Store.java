import com.siemens.mp.io.File;

/**
 * Class for loading and saving bitmap images.
 */
public class Store
	{
	/**
	 * Private constructor to prevent from instantiation of this class.
	 */
	private Store()
		{
		}
	/**
	 * Load image from a file.
	 * @param name filename of the image (without extension).
	 * @param bitmap read bits into this array [width][height] format.
	 */
	public static void load(String name, boolean[][] bitmap)
		{
		// Clear the bitmap first.
		for (int j = 0; j < PainterCanvas.IMG_HEIGHT; j++)
			{
			for (int i = 0; i < PainterCanvas.IMG_WIDTH; i++)
				{
				// Cleared first, so rows not reached after a read error stay blank instead of
				// keeping old content.
				bitmap[i][j] = false;
				}
			}
		// Open the image file.
		File file = new File();
		// Handle of the file; -1 until it is open.
		int f = -1;
		try
			{
			// The name comes without an extension; ".BMP" is appended here and in save, so both
			// use the same file.
			f = file.open(name + ".BMP");
			byte[] b = new byte[1];
			// Skip header. Bottom row comes first.
			file.seek(f, 62);
			// Offset 62 is the 14-byte file header plus the 40-byte info header plus two 4-byte
			// palette entries, the layout save writes. The header is not checked, so the file must
			// be 96x46 at 1 bit per pixel.
			for (int j = PainterCanvas.IMG_HEIGHT - 1; j >= 0; j--)
				{
				// 96 / 8 = 12 bytes per row, a multiple of 4, so there is no row padding to skip.
				for (int i = 0; i < PainterCanvas.IMG_WIDTH / 8; i++)
					{
					// Load byte.
					file.read(f, b, 0, 1);
					// Set each pixel in the current byte.
					bitmap[i * 8][j] = (b[0] & 0x80) == 0;
					// Bit 7 is the leftmost pixel. A clear bit is palette colour 0, black, which
					// means a set pixel.
					bitmap[i * 8 + 1][j] = (b[0] & 0x40) == 0;
					bitmap[i * 8 + 2][j] = (b[0] & 0x20) == 0;
					bitmap[i * 8 + 3][j] = (b[0] & 0x10) == 0;
					bitmap[i * 8 + 4][j] = (b[0] & 0x08) == 0;
					bitmap[i * 8 + 5][j] = (b[0] & 0x04) == 0;
					bitmap[i * 8 + 6][j] = (b[0] & 0x02) == 0;
					bitmap[i * 8 + 7][j] = (b[0] & 0x01) == 0;
					}
				}
			// Close the file.
			file.close(f);
			}
		catch (Exception e)
			{
			// Errors are only logged; the caller keeps whatever was read before the failure.
			System.out.println("LOAD ERR");
			e.printStackTrace();
			// Close the file that the failure left open.
			release(file, f);
			}
		}
	/**
	 * Save image to a file.
	 * @param name filename of the image (without extension).
	 * @param bm bits to write into the file in [width][height] format.
	 */
	public static void save(String name, boolean[][] bm)
		{
		// Open a new file.
		File file = new File();
		// Handle of the file; -1 until it is open.
		int f = -1;
		try
			{
			f = file.open(name + ".BMP");
			byte[] b = new byte[1];
			// Build a simple header.
			byte[] header = new byte[62];
			// First comes "BM".
			header[0] = 'B';
			header[1] = 'M';
			// File size: 62 + 552 = 614 bytes, 0x0266 little-endian.
			header[2] = 102;
			header[3] = 2;
			// Bitmap offset comes next.
			header[10] = 62;
			// Size of header: 40(decimal).
			header[14] = 40;
			// Width of the image: IMG_WIDTH.
			header[18] = PainterCanvas.IMG_WIDTH;
			// Height of the image: IMG_HEIGHT.
			header[22] = PainterCanvas.IMG_HEIGHT;
			// Rest of the simple header.
			// Number of color planes: 1
			header[26] = 0x01;
			// Bits per pixel: 1
			header[28] = 0x01;
			// Total image byte count = Width*Height/8
			header[34] = 40;
			// Little-endian: 40 + 2 * 256 = 552 = 96 * 46 / 8 bytes. The high byte is 552 >> 8 =
			// 2.
			header[35] = PainterCanvas.IMG_WIDTH * PainterCanvas.IMG_HEIGHT / 8 >> 8;
			// Horizontal resolution of the image (pixels per meter).
			header[38] = -60;
			// Little-endian 0x0EC4: -60 is the byte 0xC4, and 14 * 256 + 196 = 3780 pixels per
			// meter.
			header[39] = 14;
			// Vertical resolution of the image (pixels per meter).
			header[42] = -60;
			header[43] = 14;
			// Colors of the image
			// Color0 : 00 00 00 00  Color1 : FF FF FF
			header[54] = 0x00;
			// Each palette entry is blue, green, red, reserved: colour 0 is black and colour 1 is
			// white.
			header[55] = 0x00;
			header[56] = 0x00;
			header[57] = 0x00;
			header[58] = (byte)0xFF;
			header[59] = (byte)0xFF;
			header[60] = (byte)0xFF;
			header[61] = 0x00;
			// Write the header.
			file.seek(f, 0);
			// All header fields are little-endian. Bytes not set stay 0 from array creation, which
			// covers the high bytes and compression 0 (none).
			file.write(f, header, 0, header.length);
			// Write image. Bottom row comes first.
			for (int j = PainterCanvas.IMG_HEIGHT - 1; j >= 0; j--)
				{
				// The positive height in the header marks rows as bottom-up, matching this loop
				// order and the one in load.
				for (int i = 0; i < PainterCanvas.IMG_WIDTH / 8; i++)
					{
					// Reset before the eight pixels are OR-ed in.
					b[0] = 0;
					// A set pixel gives bit 0 (black) and a clear one gives bit 1 (white); bit 7
					// is the leftmost pixel, the inverse of load.
					b[0] |= (bm[i * 8][j] ? 0x00 : 0x01) << 7;
					b[0] |= (bm[i * 8 + 1][j] ? 0x00 : 0x01) << 6;
					b[0] |= (bm[i * 8 + 2][j] ? 0x00 : 0x01) << 5;
					b[0] |= (bm[i * 8 + 3][j] ? 0x00 : 0x01) << 4;
					b[0] |= (bm[i * 8 + 4][j] ? 0x00 : 0x01) << 3;
					b[0] |= (bm[i * 8 + 5][j] ? 0x00 : 0x01) << 2;
					b[0] |= (bm[i * 8 + 6][j] ? 0x00 : 0x01) << 1;
					b[0] |= (bm[i * 8 + 7][j] ? 0x00 : 0x01);
					// Write the byte.
					file.write(f, b, 0, 1);
					}
				}
			// Close the file.
			file.close(f);
			}
		catch (Exception e)
			{
			// Errors are only logged and not rethrown; SaveForm returns to the editor either way.
			System.out.println("SAVE ERR");
			e.printStackTrace();
			// Close the file that the failure left open.
			release(file, f);
			}
		}
	/**
	 * Closes a file that a failed load or save left open.
	 * @param file the file API that opened it.
	 * @param f handle of the file, or -1 when it did not open.
	 */
	private static void release(File file, int f)
		{
		try
			{
			// A file that did not open has nothing to close.
			if (f >= 0)
				{
				file.close(f);
				}
			}
		catch (Exception e)
			{
			// The failure that led here is already logged.
			}
		}
	}
