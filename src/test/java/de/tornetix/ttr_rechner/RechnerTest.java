/*
 * Runs the calculator activity under Robolectric and drives its widgets as a user would: each test
 * types TTR values, clicks win or bonus checkboxes, presses calculate or delete, and compares the
 * shown text. Before every test the activity is built from the package's launch intent. Because
 * performClick toggles a checkbox, the tests rely on how often each box is clicked.
 */
package de.tornetix.ttr_rechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechnerTest {
	
	private Rechner r;
	
	@Before
	public void starten() {
		// Start über den LAUNCHER-Eintrag des Manifests, wie auf dem Telefon
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("de.tornetix.ttr_rechner");
		// Fails setup if the launcher entry no longer resolves to Rechner.
		assertEquals(Rechner.class.getName(), start.getComponent().getClassName());
		r = Robolectric.buildActivity(Rechner.class, start).setup().get();
	}
	
	@Test
	public void berechnen() {
		r.editOwnTTR.setText("1500");
		r.editOpp1TTR.setText("1650");
		r.sieg1.performClick();
		r.editOpp2TTR.setText("1500");
		r.btnCalc.performClick();
		assertEquals("1507", r.txtNewTTR.getText().toString());
		assertEquals("7", r.differenz.getText().toString());
	}
	
	@Test
	public void berechnenOhneEigenenTTR() {
		r.editOpp1TTR.setText("1650");
		r.btnCalc.performClick();
		assertEquals("", r.txtNewTTR.getText().toString());
		assertEquals("", r.differenz.getText().toString());
	}
	
	@Test
	public void loeschen() {
		// Reuses berechnen so fields, sieg1 and both results are filled before deleting.
		berechnen();
		r.editOpp3TTR.setText("1400");
		// sieg1 is left out because berechnen already checked it and another click would uncheck
		// it.
		for (CheckBox box : new CheckBox[] { r.sieg2, r.sieg3, r.y16, r.y21, r.less30, r.oneYear })
			box.performClick();
		r.btnDelete.performClick();
		for (CheckBox box : new CheckBox[] { r.sieg1, r.sieg2, r.sieg3, r.y16, r.y21, r.less30, r.oneYear })
			assertFalse(box.isChecked());
		// Joining all four fields checks each one is empty with a single assertion.
		assertEquals("", r.editOwnTTR.getText().toString() + r.editOpp1TTR.getText() + r.editOpp2TTR.getText() + r.editOpp3TTR.getText());
		assertEquals("", r.txtNewTTR.getText().toString() + r.differenz.getText());
	}
	
	@Test
	public void konstante() {
		// Gleich starker Gegner gewonnen: Differenz = Konstante / 2
		r.editOwnTTR.setText("1500");
		r.editOpp1TTR.setText("1500");
		r.sieg1.performClick();
		r.y16.performClick();
		r.y21.performClick();
		r.btnCalc.performClick();
		assertEquals("12", r.differenz.getText().toString());	// 24: unter 16 vor unter 21
		// Clicking again unchecks y16 and y21, so only less30 and oneYear apply next.
		r.y16.performClick();
		r.y21.performClick();
		r.less30.performClick();
		r.oneYear.performClick();
		r.btnCalc.performClick();
		assertEquals("12", r.differenz.getText().toString());	// 16 + 4 + 4
		r.btnCalc.performClick();
		assertEquals("12", r.differenz.getText().toString());	// zweiter Klick: kein weiteres +4
	}
}
