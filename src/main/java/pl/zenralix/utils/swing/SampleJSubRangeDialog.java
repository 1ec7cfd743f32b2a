/*
 * Demo frame with one button: each click shows the modal range dialog, which is built once and
 * shared through static fields, reports whether OK was chosen and prints the dialog's model.
 */
package pl.zenralix.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import pl.zenralix.utils.math.SubRange;

public class SampleJSubRangeDialog implements ActionListener {

	private static SubRange dialogModel;

	private static JSubRangeDialog dialog;

	SampleJSubRangeDialog() {

		dialogModel = new SubRange(3, 7, 0, 10);
		dialog = new JSubRangeDialog(null, "Select Range", dialogModel);
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		// This call blocks until the modal dialog closes, so the checks below see the final
		// choice.
		dialog.showRangeDialog();

		if (dialog.getReturnedValue() == JSubRangeDialog.OK_OPTION)
			System.out.println("You clicked the OK button");

		// Printed on every outcome; only OK replaces the model, so Cancel or Close leaves it as
		// before.
		System.out.println(dialog.getModel().toString());
	}

	public void showGUI() {

		JFrame frame = new JFrame();

		JButton button = new JButton("Show dialog");
		button.addActionListener(this);

		frame.add(button);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public static void main(String[] args) {

		new SampleJSubRangeDialog().showGUI();
	}
}
