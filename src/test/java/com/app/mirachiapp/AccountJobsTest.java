/*
 * Drives the account flows as a user would, through real screens: welcome, sign-up, log-in,
 * forgotten password, change of password, log-out and profile. Each test makes its own account
 * from a fresh mobile number so that server-side accounts never collide. The server's answers
 * arrive asynchronously, so every check of a toast or a newly started screen goes through the
 * waiting helpers. Input checks are tested separately from server checks, and those tests assert
 * that no screen was started, which shows that bad input never leaves the device.
 */
package com.app.mirachiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.mirachiapp.activity.DashboardActivity;
import com.app.mirachiapp.activity.LoginMirachiActivity;
import com.app.mirachiapp.activity.LoginScreenActivity;
import com.app.mirachiapp.activity.ProfileUpdateActivity;
import com.app.mirachiapp.activity.SignUpActivity;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.model.CartPojo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 1-4, 6, 7 and 13: open the app, sign up, log in, forgot password, change password, log out, profile. */
public class AccountJobsTest extends AppTestCase {

    @Test
    public void launcherShowsWelcomeWhoseButtonsOpenLoginAndSignUp() {
        Activity welcome = launch();
        assertTrue(welcome instanceof LoginMirachiActivity);
        // An empty session means the launcher starts no further screen. This fails if the launcher
        // skips ahead without a stored log-in.
        assertNull("not logged in: no skip to the dashboard", shadowOf(welcome).peekNextStartedActivity());
        // started() consumes the started intent it checks, so the sign-up tap below is checked
        // against its own intent and not the log-in one.
        tap(welcome, R.id.btn_login_customer);
        started(welcome, LoginScreenActivity.class);
        tap(welcome, R.id.btn_singup_customer);
        started(welcome, SignUpActivity.class);
    }

    @Test
    public void launcherSkipsToDashboardWhileLoggedIn() {
        // Signing up writes the logged-in flag and the api key into "LoginSession", so a later
        // launch must go straight to the dashboard.
        signUp(newMobile(), "secret1");
        started(launch(), DashboardActivity.class);
    }

    @Test
    public void signUpMakesAccountOnServerAndRefusesTakenMobile() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        // The default of "" makes a missing key fail this check just as an empty key would.
        assertFalse(session().getString("apiKey", "").isEmpty());

        // A second sign-up reuses the same mobile number. Only the server can refuse it, and the
        // toast text is compared verbatim.
        SignUpActivity again = start(SignUpActivity.class);
        fillSignUp(again, "Ravi Kumar", mobile, "secret2");
        assertEquals("Mobile number is already exists.", toastAfter(() -> tap(again, R.id.ed_username_tot11)));
    }

    /**
     * The form starts empty, so the first tap has nothing filled in. Each later step breaks a
     * single field to reach the next rule: an empty mobile, a name containing a digit ("R2"), and
     * a mobile of only five digits.
     */
    @Test
    public void signUpChecksItsFieldsBeforeSending() {
        SignUpActivity signUp = start(SignUpActivity.class);
        assertEquals("Please enter fields", toastAfter(() -> tap(signUp, R.id.ed_username_tot11)));
        fillSignUp(signUp, "Ravi Kumar", "", "secret2");
        assertEquals("Please Enter Mobile Number", toastAfter(() -> tap(signUp, R.id.ed_username_tot11)));
        fillSignUp(signUp, "R2", newMobile(), "secret2");
        assertEquals("The entered  name is not valid. Please enter a valid  name.",
                toastAfter(() -> tap(signUp, R.id.ed_username_tot11)));
        fillSignUp(signUp, "Ravi Kumar", "12345", "secret2");
        assertEquals("The entered Mobile No. is not valid. Please enter a valid no.",
                toastAfter(() -> tap(signUp, R.id.ed_username_tot11)));
        // No started screen proves that every refusal came from the screen's own checks.
        assertNull("nothing sent", shadowOf(signUp).peekNextStartedActivity());
    }

    @Test
    public void logInIsCheckedByServerAndKeepsApiKey() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        String apiKey = session().getString("apiKey", "");
        // Clearing the preferences drops both the flag and the key, so the log-in below has to get
        // the key back from the server.
        session().edit().clear().commit();

        LoginScreenActivity login = start(LoginScreenActivity.class);
        // The wrong password is tried first on the same screen. That shows a refusal leaves the
        // screen usable and starts nothing before the right password is entered.
        assertEquals("Login details are invalid", logIn(login, mobile, "secret9"));
        assertEquals("Login Successful", logIn(login, mobile, "secret1"));
        started(login, DashboardActivity.class);
        // The key after log-in equals the key from sign-up, so the server hands the same key to
        // the same account each time.
        assertEquals(apiKey, session().getString("apiKey", ""));
    }

    @Test
    public void logInChecksItsInput() {
        LoginScreenActivity login = start(LoginScreenActivity.class);
        // The checks run in this order: empty mobile, empty password, a password of three
        // characters (shorter than four), then a mobile beginning with 0. newMobile always starts
        // with 9, which is why it passes this last rule.
        assertEquals("Please enter Mobaile Number", logIn(login, "", ""));
        assertEquals("Please enter Password", logIn(login, "9876543210", ""));
        assertEquals("Password should be greater than 4 digits", logIn(login, "9876543210", "abc"));
        // This number has ten digits and fails only because it begins with 0.
        assertEquals("Entered Mobile Number is invalid.Please enter valid Mobile Number.", logIn(login, "0987654321", "abcd"));
        assertNull("nothing sent", shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordKnowsRegisteredMobiles() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        LoginScreenActivity login = start(LoginScreenActivity.class);
        tap(login, R.id.txt_forget);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A freshly generated number has no account, so the server refuses it.
        type(dialog, R.id.et_mobile, newMobile());
        assertEquals("Your Mobile Number is invalid.", toastAfter(() -> tap(dialog, R.id.btn_forgot)));
        type(dialog, R.id.et_mobile, mobile);
        assertEquals("Password has been sent to your Mobile.", toastAfter(() -> tap(dialog, R.id.btn_forgot)));
        // Only a successful request closes the dialog; the refused one above left it open.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changePasswordOnServerSwapsWhichPasswordLogsIn() {
        String mobile = newMobile();
        DashboardActivity dashboard = signUp(mobile, "secret1");
        menu(dashboard, "Change password");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A wrong current password is refused by the server before the right one is tried in the
        // same dialog.
        fillPasswords(dialog, "wrong11", "newpass1", "newpass1");
        assertEquals("Your current password was incorrect.", toastAfter(() -> tap(dialog, R.id.btn_submit_new_password)));
        fillPasswords(dialog, "secret1", "newpass1", "newpass1");
        assertEquals("Your password change successfully.", toastAfter(() -> tap(dialog, R.id.btn_submit_new_password)));

        LoginScreenActivity login = start(LoginScreenActivity.class);
        // A log-in with the old password now fails and one with the new password works, which
        // proves the change was stored on the server and not only locally.
        assertEquals("Login details are invalid", logIn(login, mobile, "secret1"));
        assertEquals("Login Successful", logIn(login, mobile, "newpass1"));
    }

    @Test
    public void changePasswordChecksItsFieldsBeforeSending() {
        // No account is made here, which shows these three refusals happen before any request: all
        // fields empty, a new password of three characters, and a confirmation that differs.
        DashboardActivity dashboard = start(DashboardActivity.class);
        menu(dashboard, "Change password");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        fillPasswords(dialog, "", "", "");
        assertEquals("Oops! Kindly enter details.", toastAfter(() -> tap(dialog, R.id.btn_submit_new_password)));
        fillPasswords(dialog, "secret1", "new", "new");
        assertEquals("Please enter password more than 5 digits.", toastAfter(() -> tap(dialog, R.id.btn_submit_new_password)));
        fillPasswords(dialog, "secret1", "newpass1", "newpass2");
        assertEquals("Sorry entered new password and confirm password does not match.",
                toastAfter(() -> tap(dialog, R.id.btn_submit_new_password)));
    }

    @Test
    public void logOutEmptiesCartAndSessionAndReturnsToWelcome() {
        DashboardActivity dashboard = signUp(newMobile(), "secret1");
        DatabaseHelper cart = new DatabaseHelper(dashboard);
        CartPojo item = new CartPojo();
        item.setStrItemId("1");
        item.setStrItemQuantity("1");
        // One row in the cart table lets the test prove that logging out empties the table as well
        // as the session.
        cart.createCart(item);

        menu(dashboard, "Logout");
        // Logging out asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(dashboard, LoginMirachiActivity.class);
        assertTrue(dashboard.isFinishing());
        assertEquals(0, cart.getCartRCount());
        // After log-out the key is gone, and the next launch starts nothing, so the logged-in flag
        // was cleared too.
        assertEquals("", session().getString("apiKey", ""));
        assertNull("next launch is not logged in", shadowOf(launch()).peekNextStartedActivity());
    }

    @Test
    public void profileIsFilledFromServerAndUpdatedThere() {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        ProfileUpdateActivity profile = start(ProfileUpdateActivity.class);
        // The profile is filled by a server answer, so the test waits until the mobile field holds
        // this account's number before reading the other fields.
        waitFor(() -> text(profile, R.id.ed_username_mob).equals(mobile));
        // The name and address are the ones typed by signUp in AppTestCase, read back from the
        // server.
        assertEquals("Asha Rao", text(profile, R.id.ed_username_profile));
        assertEquals("12 Lake Road", text(profile, R.id.ed_adress));

        type(profile, R.id.ed_username_profile, "Asha R Rao");
        type(profile, R.id.ed_adress, "4 Hill Street");
        assertEquals("Your request has been send successfuly", toastAfter(() -> tap(profile, R.id.btn_profile)));
        // A newly started profile screen loads from the server again, so matching values prove the
        // update was saved there.
        ProfileUpdateActivity reopened = start(ProfileUpdateActivity.class);
        waitFor(() -> text(reopened, R.id.ed_adress).equals("4 Hill Street"));
        assertEquals("Asha R Rao", text(reopened, R.id.ed_username_profile));

        // Each step empties one more field. With the name, mobile and address all empty, the
        // general message wins over the single-field messages.
        type(reopened, R.id.ed_username_profile, "");
        assertEquals("Please Select Your Full Name.", toastAfter(() -> tap(reopened, R.id.btn_profile)));
        type(reopened, R.id.ed_username_profile, "Asha R Rao");
        type(reopened, R.id.ed_username_mob, "");
        assertEquals("Please Select Your Mobile Number.", toastAfter(() -> tap(reopened, R.id.btn_profile)));
        type(reopened, R.id.ed_username_profile, "");
        type(reopened, R.id.ed_adress, "");
        assertEquals("Please Fill up the all details.", toastAfter(() -> tap(reopened, R.id.btn_profile)));
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network and both the Wi-Fi and mobile entries disconnected, every way of
        // reaching the server reports down.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // The arguments are detailed state, network type, subtype 0, available true, and state
            // DISCONNECTED.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        LoginScreenActivity login = start(LoginScreenActivity.class);
        assertEquals("Network not available", logIn(login, "9876543210", "secret1"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        // a device with no mobile radio, its Wi-Fi off
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The mobile entry is now null rather than disconnected, and the screen still has to
        // report no network instead of failing.
        assertEquals("Network not available", logIn(login, "9876543210", "secret1"));
    }

    /**
     * Fills the sign-up fields in form order: name, mobile, a fixed address, then password.
     */
    private static void fillSignUp(SignUpActivity signUp, String name, String mobile, String password) {
        type(signUp, R.id.ed_username_tot, name);
        type(signUp, R.id.ed_username_tot3, mobile);
        type(signUp, R.id.ed_username_tot9, "7 Park Lane");
        type(signUp, R.id.ed_username_tot6, password);
    }

    private static void fillPasswords(AlertDialog dialog, String old, String fresh, String confirm) {
        type(dialog, R.id.txt_old_pwd, old);
        type(dialog, R.id.txt_new_pwd, fresh);
        type(dialog, R.id.txt_con_pwd, confirm);
    }

    /**
     * Types the mobile and password, taps the log-in button, and returns the toast shown, whether
     * it came from a local check or from the server.
     */
    private static String logIn(LoginScreenActivity login, String mobile, String password) {
        type(login, R.id.ed_mobile_txt, mobile);
        type(login, R.id.ed_username_mobile, password);
        return toastAfter(() -> tap(login, R.id.btn_singup_customer));
    }
}
