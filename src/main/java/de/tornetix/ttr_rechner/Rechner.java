package de.tornetix.ttr_rechner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class Rechner extends Activity {
	
	// TTR
	private int				newTTR;
	private double 			dif;
	private int				cons	= 16;
	
	// Flag für Anderungen 
	private boolean 		changed1 	= false;
	private boolean 		changed2 	= false;
	
	// TextView
	public TextView			txtOwnTTR, txtOpp1TTR, txtOpp2TTR, txtOpp3TTR, txtNeuerTTR, txtNewTTR, txtDif, differenz;
	
	// EditText
	public EditText 		editOwnTTR, editOpp1TTR, editOpp2TTR, editOpp3TTR;
	
	// CheckBox
	public CheckBox 		sieg1, sieg2, sieg3, y16, y21, less30, oneYear;
	
	// Button
	public Button 			btnCalc, btnDelete;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechner);
		
		// Finde ID
		txtOwnTTR	= (TextView) findViewById(R.id.textOwnTTR);
		txtOpp1TTR	= (TextView) findViewById(R.id.textOpp1TTR);
		txtOpp2TTR	= (TextView) findViewById(R.id.textOpp2TTR);
		txtOpp3TTR	= (TextView) findViewById(R.id.textOpp3TTR);
		txtNeuerTTR	= (TextView) findViewById(R.id.textNewTTR);
		txtNewTTR	= (TextView) findViewById(R.id.newTTR);
		txtDif		= (TextView) findViewById(R.id.txtDif);
		differenz	= (TextView) findViewById(R.id.dif);
		
		// Textfarbe auf schwarz setzen
		txtOwnTTR.setTextColor(Color.BLACK);
		txtOpp1TTR.setTextColor(Color.BLACK);
		txtOpp2TTR.setTextColor(Color.BLACK);
		txtOpp3TTR.setTextColor(Color.BLACK);
		txtNeuerTTR.setTextColor(Color.BLACK);
		txtNewTTR.setTextColor(Color.BLACK);
		txtDif.setTextColor(Color.BLACK);
		differenz.setTextColor(Color.BLACK);
		
		// Finde TTR der Spieler
		editOwnTTR	= (EditText) findViewById(R.id.ownTTR);
		editOpp1TTR	= (EditText) findViewById(R.id.opp1TTR);
		editOpp2TTR	= (EditText) findViewById(R.id.opp2TTR);
		editOpp3TTR	= (EditText) findViewById(R.id.opp3TTR);
		
		// Finde die CheckBox  bei Sieg des Spielers
		sieg1		= (CheckBox) findViewById(R.id.sieg1);
		sieg2		= (CheckBox) findViewById(R.id.sieg2);
		sieg3		= (CheckBox) findViewById(R.id.sieg3);
		
		// Finde die CheckBox der Spieler
		y16		 	= (CheckBox) findViewById(R.id.young16);
		y21		 	= (CheckBox) findViewById(R.id.young21);
		less30 	 	= (CheckBox) findViewById(R.id.less30Games);
		oneYear	 	= (CheckBox) findViewById(R.id.oneYear);
		
		// Finde Button
		btnCalc 	= (Button) findViewById(R.id.btnCalc);
		btnDelete	= (Button) findViewById(R.id.btnDelete);

		
		btnCalc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					
				if(editOwnTTR.getText().length() != 0) {
						
						// Werte für neue Berechnung zurücksetzen
						dif = 0;
						// cons is a field that outlives a click, so it must be reset here.
						// Otherwise the +4 steps would pile up on every press.
						cons = 16;
						changed1 = false;
						changed2 = false;
						
						// Keine Checkbox ausgewählt = Konstante 16
						if(!y16.isChecked() && !y21.isChecked() && !less30.isChecked() && !oneYear.isChecked())
							cons = 16;
						
						// Checkbox young16 ausgewählt
						// Konstante=24
						if (y16.isChecked())
							cons = 24;
						else if (y21.isChecked()) // Checkbox young21 ausgewählt
							// Konstante=20
							cons = 20;

						// Älterer Spieler UND weniger als 30 Wertungsspiele
						// im Jahr = cons + 4
						if (less30.isChecked() && !changed1) {
							cons = cons + 4;
							changed1 = true;
						}

						// Wenn TTR des Spielers zuletzt veraendert wurde vor
						// über einem Jahr = cons + 4
						if (oneYear.isChecked() && !changed2) {
							cons = cons + 4;
							changed2 = true;
						}
						
					// TTR des Gegners 1 eingegeben
					if(editOwnTTR.getText().length() != 0 && editOpp1TTR.getText().length() != 0)
						newTTR = getNewTTR(Integer.parseInt(editOwnTTR.getText().toString()), Integer.parseInt(editOpp1TTR.getText().toString()), sieg1);
						
					// TTR des Gegners 2 eingegeben
					if(editOwnTTR.getText().length() != 0 && editOpp2TTR.getText().length() != 0) {
						// getNewTTR overwrites dif, so the running sum is saved first and added
						// back afterwards. If opponent 1 is empty, dif is still 0 from the reset.
						double help = dif; // dif zwischenspeichern
						getNewTTR(Integer.parseInt(editOwnTTR.getText().toString()), Integer.parseInt(editOpp2TTR.getText().toString()), sieg2);
						dif += help; // help auf dif addieren
					}
					
					// TTR des Gegners 3 eingegeben
					if(editOwnTTR.getText().length() != 0 && editOpp3TTR.getText().length() != 0) {
						double help = dif; // dif zwischenspeichern
						getNewTTR(Integer.parseInt(editOwnTTR.getText().toString()), Integer.parseInt(editOpp3TTR.getText().toString()), sieg3);
						dif += help; // help auf dif addieren
					}
					
					// The new value is the entered own TTR plus the summed changes, not a chain of
					// per-game results, so this overwrites the newTTR set for opponent 1.
					newTTR = (int) (Integer.parseInt(editOwnTTR.getText().toString()) + dif);
					
					txtNewTTR.setText(String.valueOf(newTTR));			// newTTR anzeigen
					// dif anzeigen, aber ".0" rausfiltern!
					differenz.setText(String.valueOf(dif).replace(".0", ""));
					}
			}
		});
		
		/* Alles zurücksetzen */
		btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				newTTR = 0;
				
				differenz.setText("");
				txtNewTTR.setText("");
				
				editOwnTTR.setText("");
				editOpp1TTR.setText("");
				editOpp2TTR.setText("");
				editOpp3TTR.setText("");
				
				sieg1.setChecked(false);
				sieg2.setChecked(false);
				sieg3.setChecked(false);
				
				y16.setChecked(false);
				y21.setChecked(false);
				less30.setChecked(false);
				oneYear.setChecked(false);
				
				changed1 = false;
				changed2 = false;
				
				cons = 16;
			}
		});
	}
	
	/**
	 * Berechnet der neue TTR Wert des Spielers.
	 * @param ownTTR	Aktueller TTR-Wert des Spielers
	 * @param oppTTR	Aktueller TTR-Wert des Gegners
	 * @param sieg		CheckBox, ausgewählt wenn der Spieler gewonnen hat
	 * @return			Neue TTR-Wert des Spielers
	 */
	private int getNewTTR(int ownTTR, int oppTTR, CheckBox sieg) {		
		// p is the player's expected chance of winning, 1 / (1 + 10^((oppTTR - ownTTR) / 150)).
		// Equal values give p = 0.5, so a win scores +8 and a loss -8 with cons = 16. With own
		// 1500 and opponent 1650, p is about 0.091: a win gives 14.55, rounded to +15, and a loss
		// gives -1.45, rounded to -1.
		double p1 = (double) (oppTTR - ownTTR) / 150;
		
		double p2 = 1 + Math.pow(10, p1);
		
		double p = 1 / p2;
		
		// The result is also written to the field dif, and the callers read that field. The return
		// value is used only for opponent 1.
		if (sieg.isChecked())
			dif = (1 - p) * cons;
		else
			dif = ((1 - p) * cons) - cons;
		
		// Runden
		dif = Math.round(dif);
		
		return (int) (ownTTR + dif);
	}

}
