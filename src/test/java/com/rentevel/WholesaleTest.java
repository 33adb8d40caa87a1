/*
 * Fills the wholesale customer form, opened from the account tab without a login, and submits it
 * twice. A five-digit pincode puts an error on the pincode field and shows no dialog. Six digits
 * bring the success dialog, after which every field is empty.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.WholeSaleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WholesaleTest extends StartedAppTest {

    @Test
    public void shortPincodeIsCaughtThenTheRequestIsSentAndTheFormCleared() throws Exception {
        WholeSaleActivity w = open(WholeSaleActivity.class, tap(accountTab(dashboard(null, null)).findViewById(R.id.llUserWholeSaleCustomer)));
        int[] ids = {R.id.edt_firstname, R.id.edt_lastname, R.id.edt_emailforuser, R.id.edt_job_type, R.id.txtAddress, R.id.edt_Pincode,
                R.id.edt_mobileno_for_user, R.id.edt_whatsappno_for_user};
        // Values are paired with ids by index; the sixth value, 40001, is the five-digit pincode
        // that must be rejected.
        String[] values = {"Ravi", "Ravi Stores", "Snacks", "27AAAPL1234C1Z5", "4 Bazaar Road", "40001", "9812345678", "9812345678"};
        for (int i = 0; i < ids.length; i++) ((EditText) w.findViewById(ids[i])).setText(values[i]);
        w.findViewById(R.id.btnSubmit_New_User).performClick();
        idle(500);
        assertEquals("Please enter valid Pincode!", ((TextInputLayout) w.findViewById(R.id.input_pincode)).getError().toString());
        // An empty dialog text means submitting stopped at the pincode check and no result dialog
        // appeared.
        assertEquals("", dialogText());

        ((EditText) w.findViewById(R.id.edt_Pincode)).setText("400001");
        w.findViewById(R.id.btnSubmit_New_User).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Whole Sale Customer Request Submitted Successfully!"), 5_000));
        // All eight fields, not only the pincode, are cleared after success.
        for (int id : ids) assertEquals("", ((EditText) w.findViewById(id)).getText().toString());
    }
}
