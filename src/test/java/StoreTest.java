import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Save and Load, run through the MIDlet's screens; files go to a temporary folder.
 */
public class StoreTest
	{
	// Under the working directory, so that names stay as short as the Name field wants.
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("."));
	@Test
	public void saveAsksForNameAndWritesBitmap() throws Exception
		{
		Displayable canvas = Phone.draw(2, 1);
		String name = new File(folder.getRoot(), "pic").getPath();
		// Cancel writes nothing.
		assertEquals("Enter filename:", Phone.command("Save").getTitle());
		assertSame(canvas, Phone.enter(name, "Cancel"));
		assertFalse(new File(name + ".BMP").exists());
		// Save writes NAME.BMP and returns to the canvas.
		Phone.command("Save");
		assertSame(canvas, Phone.enter(name, "Save"));
		File saved = new File(name + ".BMP");
		BufferedImage image = ImageIO.read(saved);
		assertEquals(96, image.getWidth());
		assertEquals(46, image.getHeight());
		for (int x = 0; x < 96; x++)
			{
			for (int y = 0; y < 46; y++)
				{
				boolean set = x == 0 && y == 0 || x == 2 && y == 1;
				assertEquals("pixel " + x + "," + y, set ? 0 : 0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF);
				}
			}
		// The header's file size field holds the file's length.
		RandomAccessFile file = new RandomAccessFile(saved, "r");
		file.seek(2);
		int size = file.read() | file.read() << 8 | file.read() << 16 | file.read() << 24;
		assertEquals(file.length(), size);
		file.close();
		}
	@Test
	public void loadShowsSavedPixelsAndSaveWritesBack() throws Exception
		{
		String name = new File(folder.getRoot(), "pic").getPath();
		Phone.draw(2, 1);
		Phone.command("Save");
		Phone.enter(name, "Save");
		// Load, then Cancel, returns to the intro.
		Displayable intro = Phone.command("Finish");
		Phone.command("Load");
		assertSame(intro, Phone.enter(name, "Cancel"));
		// Load shows the saved pixels.
		Phone.command("Load");
		Displayable canvas = Phone.enter(name, "Load");
		assertTrue(canvas instanceof PainterCanvas);
		assertTrue(Phone.cell(0, 0));
		assertTrue(Phone.cell(2, 1));
		assertFalse(Phone.cell(1, 0));
		// Save on a loaded canvas writes to the same file without asking.
		Phone.press(Canvas.FIRE, 1);
		Phone.act("Save");
		assertSame(canvas, Phone.display().getCurrent());
		BufferedImage image = ImageIO.read(new File(name + ".BMP"));
		assertEquals(0xFFFFFF, image.getRGB(0, 0) & 0xFFFFFF);
		assertEquals(0, image.getRGB(2, 1) & 0xFFFFFF);
		}
	@Test
	public void loadOfMissingFileGivesBlankCanvas() throws Exception
		{
		Phone.start();
		Phone.command("Load");
		assertTrue(Phone.enter(new File(folder.getRoot(), "none").getPath(), "Load") instanceof PainterCanvas);
		assertFalse(Phone.cell(0, 0));
		}
	}
