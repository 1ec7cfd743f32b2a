/*
 * Demo window with two ExFormattedTextField fields, each wired to its own StringFormatter,
 * validator and DefTextFieldValidationAction sharing the frame. The first field accepts integers
 * zero or above and the second only negative integers. Rejected text triggers the colored, beeping
 * error dialog, and values reported through "value" property changes are printed. The constructor
 * builds and wires everything, then start sizes and shows the frame.
 */
package pl.zenralix.utils.validation;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Sample {
	private JFrame frame;
	private ExFormattedTextField tf1;
	private ExFormattedTextField tf2;
	
	public Sample() {
		initGUI();
		registerEvents();
	}
	
	private void initGUI() {
		frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		
		JPanel contentPanel = new JPanel(new FlowLayout());
		
		ValidatorInter validator1 = new Tf1Validator1();
		
		StringFormatter sf1 = new StringFormatter(validator1);
		tf1 = new ExFormattedTextField(sf1);
		// The action can only be created once the field exists, because it colors that field. It
		// replaces the formatter's default do-nothing action.
		sf1.setValidationAction(new DefTextFieldValidationAction(tf1, validator1, frame, "Error", true, true));
		tf1.setColumns(20);
		
		ValidatorInter validator2 = new Tf2Validator2();
		
		StringFormatter sf2 = new StringFormatter(validator2);
		tf2 = new ExFormattedTextField(sf2);
		sf2.setValidationAction(new DefTextFieldValidationAction(tf2, validator2, frame, "Error", true, true));
		tf2.setColumns(20);
		
		contentPanel.add(new JLabel("tf1: "));
		contentPanel.add(tf1);
		contentPanel.add(new JLabel("tf2: "));
		contentPanel.add(tf2);
		
		frame.setContentPane(contentPanel);
	}
	
	private void registerEvents() {
		tf1.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only "value" changes with a non-null new value are printed; other property
				// changes on the field are ignored.
				if(evt.getPropertyName().equals("value")) {
					if(evt.getNewValue() != null) {
						System.out.println("TF1: Value changed to: " + evt.getNewValue());
					}
				}
			}
		});
		
		tf2.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().equals("value")) {
					if(evt.getNewValue() != null) {
						System.out.println("TF2: Value changed to: " + evt.getNewValue());
					}
				}
			}
		});
	}
	
	public void start() {
		frame.setSize(new Dimension(280, 100));
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
	/**
	 * Accepts text that parses as an int of zero or more, so "7" and "0" pass while "-3", "abc"
	 * and digits beyond int range fail. Any exception, including a null argument, is reported as
	 * invalid with the same message.
	 */
	protected class Tf1Validator1 implements ValidatorInter {
		
		protected String validationMsg = "";

		public Tf1Validator1() {
		}

		@Override
		public boolean isValid(Object o) {
			try {
				String s = o.toString();
				
				if(Integer.parseInt(s) >= 0) {
					validationMsg = "Value is valid";
					
					return true;
				} else {
					validationMsg = "Invalid value: value should be a number greater or equal to zero.";

					return false;
				}
			} catch (Exception e) {
				validationMsg = "Invalid value: value should be a number greater or equal to zero.";
				
				return false;
			}
		}
		
		@Override
		public String getLastValidationMsg() {
			return validationMsg;
		}
	}
	
	/**
	 * Mirror of Tf1Validator1 that accepts only negative ints, so "-1" passes and "0" fails.
	 */
	protected class Tf2Validator2 implements ValidatorInter {
		private String validationMsg = "";
		
		public Tf2Validator2() {
		}

		@Override
		public boolean isValid(Object o) {
			try {
				String s = o.toString();
				
				if(Integer.parseInt(s) < 0) {
					validationMsg = "Value is valid";
					
					return true;
				} else {
					validationMsg = "Invalid value: value should be a number less than zero.";

					return false;
				}
			} catch (Exception e) {
				validationMsg = "Invalid value: value should be a number less than zero.";
				
				return false;
			}
		}

		@Override
		public String getLastValidationMsg() {
			return validationMsg;
		}
	}
	
	public static void main(String[] args) {
		final Sample sample = new Sample();
		
		// start is queued on the event dispatch thread, so the frame is sized and shown there.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				sample.start();
			}
		});
	}
}
