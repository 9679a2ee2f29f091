/*
 * Checks that the app shows the not-enough-credits dialog when the server refuses a speech task
 * for lack of credits. The test signs a stored user in against a replacement server and stubs the
 * speech API so that all free uses are spent and the account holds no points. It then drives the
 * main screen to the text-to-speech tool and taps create. The POST handler answers with status
 * 19105 when uses and points cannot cover the price. The test waits for NotEnoughCreditsDialog and
 * checks that the create request went out exactly once; start registers every handler before the
 * test builds a screen, and stop signs the user out.
 */
package com.melvovan.reccloud.ui.page.home.textspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.aidialog.NotEnoughCreditsDialog;
import app.textspeech.SingleTextSpeechFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * A speech task that the server's equity check refuses (free uses spent, no points: status
 * 19105) brings up the not-enough-credits dialog and no task is made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TextSpeechCreditsTest {

    /**
     * The speech API's base path; every stubbed endpoint here is built on it.
     */
    private static final String API = "/app/reccloud/v2/ai/audio/speech";
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // Used 3 of a limit of 3, so no free use is left; each further task costs a price of 1.
        Map<String, Integer> equity = Map.of("limit", 3, "used", 3, "price", 1, "limit_word_count", 1000);
        // The account's points total 0 + 0 = 0, which is below the price of 1.
        Map<String, Integer> points = Map.of("permanent", 0, "bonus", 0);
        server.on("GET", API + "/equity", request -> Map.of("equity", equity));
        server.on("GET", API + "/voice/v2/categories", request -> Map.of("categories", List.of("news")));
        // Voice ids are built from the asked category, so the category "news" yields the voice
        // "news-anna".
        server.on("GET", API + "/voice/v2/voices", request -> Map.of("items", List.of(Map.of("gender", "female",
                "voice", request.param("category") + "-anna", "url", "", "icon", "", "is_free", 1, "tags", List.of(), "title", "Anna"))));
        server.on("POST", API, request -> {
            // With the maps above, 3 >= 3 and 0 < 1, so every create is refused; Map.of maps
            // cannot change, so this holds for the whole test.
            if (equity.get("used") >= equity.get("limit") && points.get("permanent") + points.get("bonus") < equity.get("price")) {
                throw new ReplacementServer.Failure(19105, "insufficient equity");
            }
            return Map.of("task_id", "t" + server.requests.size(), "prohibited_words", List.of());
        });
        // The account answer carries the same zero points map, so the app sees the same balance
        // the equity check uses.
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 0), "quantity", Map.of("limit", 5, "used", 0)), points));
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void aSpeechTaskRefusedByTheEquityCheckShowsTheCreditsDialog() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        // At least four cells must exist, because the tap below goes to the cell at index 3.
        idleUntil(() -> tools.getChildCount() >= 4);
        // Moves the looper clock a second ahead, past the tools' guard against quick repeated
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.getChildAt(3).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TextSpeechActivity screen = Robolectric.buildActivity(TextSpeechActivity.class, open).setup().get();
        SingleTextSpeechFragment single = screen.getSingleFragment();
        // Create needs a speaker, so the test waits until the voices answer has given the fragment
        // a selected timbre.
        idleUntil(() -> single.getSelectedTimbre() != null);

        ((EditText) single.getView().findViewById(R.id.edContent)).setText("Good morning, everyone.");
        single.getView().findViewById(R.id.llMerge).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NotEnoughCreditsDialog && f.isAdded()));
        // The request log holds entries of the form "METHOD path". Exactly one POST shows that the
        // refusal was not retried.
        assertEquals(1, server.requests.stream().filter(r -> r.equals("POST " + API)).count());
    }

    private static void idleUntil(BooleanSupplier condition) {
        // Gives each wait up to 15000 ms.
        Idle.until(condition, 15000);
    }
}
