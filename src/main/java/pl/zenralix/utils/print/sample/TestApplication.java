/*
 * Builds and shows a Swing test window in which one sample panel appears beside an image preview
 * of it, with control boxes below for saving it as a PNG, refreshing the preview and printing it
 * four ways. The constructor must run createComponents, then buildLayout, then create the print
 * helpers from the built frame and panel, and then registerEvents; startApp shows the window
 * afterwards. A single rndHints object is shared by the preview, the image renderers and the
 * bottom settings panel.
 */
package pl.zenralix.utils.print.sample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pl.zenralix.utils.print.swing.JComponentImage;
import pl.zenralix.utils.print.swing.JComponentImagePreview;

public class TestApplication {

	/**
	 * Print helpers, one per control box; each is built in the constructor and called only from
	 * its own button's listener.
	 */
	private PrintV1 printV1;
	private PrintV2 printV2;
	private PrintV3 printV3;
	private PrintV4 printV4;
	
	private JFrame frame;
	/**
	 * Created with the field so it already exists when createComponents hands it to the preview;
	 * the same instance feeds every JComponentImage and is laid out at the bottom of the frame.
	 */
	private RenderingHintsPanel rndHints = new RenderingHintsPanel();

	private JLabel printedPanelLabel;
	/**
	 * The live panel that is shown, previewed, saved and printed; it comes from PanelFactory and
	 * is shared by reference, so every output reflects its current contents and size.
	 */
	private JPanel printedPanel;
	private JLabel printedPanelPreivewLabel;
	/**
	 * Shows an image rendering of printedPanel; the Refresh button sets its DPI and asks it to
	 * re-render.
	 */
	private JComponentImagePreview printedPanelPreview;
	
	private JLabel lbSavingToFile;
	private JLabel lbSaveFilePath;
	/**
	 * The text of this field is used unchanged as the output file path when Save is pressed.
	 */
	private JTextField tsSaveFilePath;
	private JLabel lbSaveFileDPI;
	/**
	 * Must hold an integer, because it is parsed with Integer.parseInt at save time.
	 */
	private JTextField tfSaveFileDPI;
	private JButton btSaveToFile;
	
	private JLabel lbPreview;
	private JLabel lbSetPreviewDPI;
	private JTextField tfSetPreviewDPI;
	private JButton btRefreshPreview;
	
	private JLabel lbPrintV1;
	private JLabel lbTextFieldLabelV1;
	private JTextField tfPrintResolutionV1;
	private JButton btPrintV1;

	private JLabel lbPrintV2;
	private JLabel lbTextFieldLabelV2;
	private JTextField tfPrintResolutionV2;
	private JButton btPrintV2;
	
	private JLabel lbPrintV3;
	private JLabel lbTextFieldLabelV3;
	private JTextField tfPrintResolutionV3;
	private JButton btPrintV3;

	private JLabel lbPrintV4;
	private JLabel lbTextFieldLabelV4;
	private JTextField tfPrintResolutionV4;
	private JButton btPrintV4;


	public TestApplication() throws Exception {
		createComponents();

		buildLayout();

		// The helpers need frame and printedPanel from createComponents. V1 to V3 each wrap the
		// panel in their own JComponentImage with the shared rndHints, while V4 takes the panel
		// directly.
		printV1 = new PrintV1(frame, new JComponentImage(printedPanel, rndHints));
		printV2 = new PrintV2(new JComponentImage(printedPanel, rndHints));
		printV3 = new PrintV3(new JComponentImage(printedPanel, rndHints));
		printV4 = new PrintV4(printedPanel);
		
		registerEvents();
	}

	/**
	 * Pack sizes the frame to its children's preferred sizes, and a null location centers it on
	 * the screen before it is shown. Call this after construction, on the event thread, as main
	 * does.
	 */
	public void startApp() {
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
	private void createComponents() {
		frame = new JFrame();
		frame.setTitle("Printing tests");

		printedPanelLabel = new JLabel("Printed panel:");
		printedPanelLabel.setForeground(Color.BLUE);

		printedPanelPreivewLabel = new JLabel("Printed panel PREVIEW:");
		printedPanelPreivewLabel.setForeground(Color.BLUE);

		// The preview is built around this same panel instance, so the panel must be created
		// first.
		printedPanel = PanelFactory.getPanelV1();
		printedPanelPreview = new JComponentImagePreview(printedPanel, rndHints);

		lbSavingToFile = new JLabel("Saving to file:");
		lbSavingToFile.setForeground(new Color(20, 155, 20));
		lbSaveFilePath = new JLabel("Saving path:  ");
		// Default save path; setColumns only fixes the field's preferred width, not how much text
		// it accepts.
		tsSaveFilePath = new JTextField("C:\\image.png");
		tsSaveFilePath.setColumns(8);
		lbSaveFileDPI = new JLabel("Saving DPI:  ");
		tfSaveFileDPI = new JTextField("144");
		tfSaveFileDPI.setColumns(8);
		btSaveToFile = new JButton("Save");
	
		lbPreview = new JLabel("Preview:");
		lbPreview.setForeground(new Color(20, 155, 20));
		lbSetPreviewDPI = new JLabel("Preview DPI:  ");
		tfSetPreviewDPI = new JTextField("144");
		tfSetPreviewDPI.setColumns(8);
		btRefreshPreview = new JButton("Refresh");
				
		lbPrintV1 = new JLabel("Printing v1:");
		lbPrintV1.setForeground(new Color(20, 155, 20));
		lbTextFieldLabelV1 = new JLabel("DPI:  ");
		// All four DPI fields start at 144 and are read as text at click time.
		tfPrintResolutionV1 = new JTextField();
		tfPrintResolutionV1.setText("144");
		tfPrintResolutionV1.setColumns(8);
		btPrintV1 = new JButton("Print");
		
		lbPrintV2 = new JLabel("Printing v2:");
		lbPrintV2.setForeground(new Color(20, 155, 20));
		lbTextFieldLabelV2 = new JLabel("DPI:  ");
		tfPrintResolutionV2 = new JTextField();
		tfPrintResolutionV2.setText("144");
		tfPrintResolutionV2.setColumns(8);
		btPrintV2 = new JButton("Print");
		
		lbPrintV3 = new JLabel("Printing v3:");
		lbPrintV3.setForeground(new Color(20, 155, 20));
		lbTextFieldLabelV3 = new JLabel("DPI:  ");
		tfPrintResolutionV3 = new JTextField();
		tfPrintResolutionV3.setText("144");
		tfPrintResolutionV3.setColumns(8);
		btPrintV3 = new JButton("Print");
		
		lbPrintV4 = new JLabel("Printing v4:");
		lbPrintV4.setForeground(new Color(20, 155, 20));
		lbTextFieldLabelV4 = new JLabel("DPI:  ");
		tfPrintResolutionV4 = new JTextField();
		tfPrintResolutionV4.setText("144");
		tfPrintResolutionV4.setColumns(8);
		btPrintV4 = new JButton("Print");
	}

	private void buildLayout() {
		// Closing the window ends the whole process.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane();

		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// The empty border leaves a 10 px margin on the left, right and bottom, with none on top.
		frame.setContentPane(contentPane);
		
		JPanel printedPanelWrapper = new JPanel(new BorderLayout());
		// Each side gets its label above and its component, inside a scroll pane, in the center.
		JScrollPane printedPanelScrollPane = new JScrollPane(printedPanel);
		printedPanelWrapper.add(printedPanelLabel, 
				BorderLayout.NORTH);
		printedPanelWrapper.add(printedPanelScrollPane, 
				BorderLayout.CENTER);

		JPanel printedPanelPreviewWrapper = new JPanel(new BorderLayout());
		JScrollPane previewScrollPane = new JScrollPane(printedPanelPreview);
		printedPanelPreviewWrapper.add(printedPanelPreivewLabel, 
				BorderLayout.NORTH);
		printedPanelPreviewWrapper.add(previewScrollPane, 
				BorderLayout.CENTER);
		
		// A centered flow with an 80 px horizontal gap places the live panel and its preview side
		// by side.
		JPanel panels = new JPanel(new FlowLayout(FlowLayout.CENTER, 80, 0));
		panels.add(printedPanelWrapper);
		panels.add(printedPanelPreviewWrapper);
		

		// Zero rows with one column stacks any number of children vertically with 3 px gaps:
		// title, DPI row, path row, then the button.
		JPanel savingFilePanel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfDpiPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfDpiPanel.add(lbSaveFileDPI);
		tfDpiPanel.add(tfSaveFileDPI);

		JPanel tfSaveFilePathPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfSaveFilePathPanel.add(lbSaveFilePath);
		tfSaveFilePathPanel.add(tsSaveFilePath);

		savingFilePanel.add(lbSavingToFile);
		savingFilePanel.add(tfDpiPanel);
		savingFilePanel.add(tfSaveFilePathPanel);
		savingFilePanel.add(btSaveToFile);


		// A black line outside a 7 px empty inset frames the box; each control box below repeats
		// the same border.
		savingFilePanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));

		
		JPanel previewSettingsPanel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfPreivewDpi = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfPreivewDpi.add(lbSetPreviewDPI);
		tfPreivewDpi.add(tfSetPreviewDPI);

		previewSettingsPanel.add(lbPreview);
		previewSettingsPanel.add(tfPreivewDpi);
		previewSettingsPanel.add(btRefreshPreview);

		previewSettingsPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));

		
		JPanel printingV1Panel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfPanelV1 = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfPanelV1.add(lbTextFieldLabelV1);
		tfPanelV1.add(tfPrintResolutionV1);

		printingV1Panel.add(lbPrintV1);
		printingV1Panel.add(tfPanelV1);
		printingV1Panel.add(btPrintV1);

		printingV1Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));
		
		
		JPanel printingV2Panel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfPanelV2 = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfPanelV2.add(lbTextFieldLabelV2);
		tfPanelV2.add(tfPrintResolutionV2);

		printingV2Panel.add(lbPrintV2);
		printingV2Panel.add(tfPanelV2);
		printingV2Panel.add(btPrintV2);

		printingV2Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));

		
		JPanel printingV3Panel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfPanelV3 = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfPanelV3.add(lbTextFieldLabelV3);
		tfPanelV3.add(tfPrintResolutionV3);

		printingV3Panel.add(lbPrintV3);
		printingV3Panel.add(tfPanelV3);
		printingV3Panel.add(btPrintV3);

		printingV3Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));

		
		JPanel printingV4Panel = new JPanel(new GridLayout(0, 1, 0, 3));

		JPanel tfPanelV4 = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		tfPanelV4.add(lbTextFieldLabelV4);
		tfPanelV4.add(tfPrintResolutionV4);

		printingV4Panel.add(lbPrintV4);
		printingV4Panel.add(tfPanelV4);
		printingV4Panel.add(btPrintV4);

		printingV4Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)
			));

		
		// One row with zero columns lays the six control boxes side by side in equal-width cells
		// 20 px apart.
		JPanel controlPanels = new JPanel(new GridLayout(1, 0, 20, 0));
		controlPanels.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		controlPanels.add(savingFilePanel);
		controlPanels.add(previewSettingsPanel);
		controlPanels.add(printingV1Panel);
		controlPanels.add(printingV2Panel);
		controlPanels.add(printingV3Panel);
		controlPanels.add(printingV4Panel);

		
		panels.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// The settings panel of the shared rndHints gets a framed border and goes in the bottom
		// region.
		rndHints.getPanel().setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)
			));
		
		// JFrame forwards setLayout and add to its content pane. So this replaces the layout of
		// contentPane, not of the frame, and the three regions below go into contentPane with its
		// margin.
		frame.setLayout(new BorderLayout());
		frame.getContentPane().add(panels, BorderLayout.NORTH);
		frame.getContentPane().add(controlPanels, BorderLayout.CENTER);
		frame.getContentPane().add(rndHints.getPanel(), BorderLayout.SOUTH);
	}
	
	/**
	 * Wires every button. Each listener reads its text fields at click time, so edits take effect
	 * on the next click without registering again.
	 */
	public void registerEvents() {
		btSaveToFile.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// A fresh JComponentImage is made on every click, and the saved file is always PNG
				// whatever extension the path has; the panel's size in points is scaled to the DPI.
				try {
					// Example: a 300 x 200 panel at 144 DPI gives 300*144/72 = 600 by 400 pixels;
					// multiplying before dividing leaves integer truncation to the final step. A
					// non-integer field makes parseInt throw NumberFormatException.
					int dpi = Integer.parseInt(tfSaveFileDPI.getText());
					ImageIO.write(
						new JComponentImage(printedPanel, rndHints).repaintImage(
							printedPanel.getWidth() * dpi / 72, printedPanel.getHeight() * dpi / 72), 
						"png", 
						new File(tsSaveFilePath.getText()));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		});
		
		btRefreshPreview.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The new DPI text is applied before repaintImage, so the refreshed image uses it.
				printedPanelPreview.setResolution(tfSetPreviewDPI.getText());
				printedPanelPreview.repaintImage();
			}
		});
		
		btPrintV1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The resolution is set from the field right before printing, so each job uses the
				// current text.
				printV1.setResolution(tfPrintResolutionV1.getText());
				printV1.print();
			}
		});

		btPrintV2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				printV2.setResolution(tfPrintResolutionV2.getText());
				printV2.print();
			}
		});

		btPrintV3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				printV3.setResolution(tfPrintResolutionV3.getText());
				printV3.print();
			}
		});
		
		btPrintV4.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// PrintV4 received only the panel at construction and is called without a
				// resolution step.
				printV4.print();
			}
		});
	}
	
	
	
	public static void main(String[] args) throws Exception {
        // Construction and display run on the event dispatch thread; any exception thrown while
        // building is printed, and the window is then not shown.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                	TestApplication app = new TestApplication();
                	app.startApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }});
	}
	
}
