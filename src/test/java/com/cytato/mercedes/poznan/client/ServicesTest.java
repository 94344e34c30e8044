/*
 * Calls the three service clients directly against the shared backend and checks what reaches the
 * callback. Cars decode with typed tech rows. A list is found by name, and an unknown name gives
 * an error. A refused registration arrives as a message, and a body that decodes to null arrives
 * as an error. Outcome records whichever callback comes first and lets the test thread wait for
 * it.
 */
package com.cytato.mercedes.poznan.client;

import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.client.callback.StringCallback;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.client.model.cars.Item;
import com.cytato.mercedes.poznan.client.model.cars.ItemType;
import com.cytato.mercedes.poznan.client.model.list.ListItem;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;
import com.cytato.mercedes.poznan.client.service.CarServiceImpl;
import com.cytato.mercedes.poznan.client.service.ListServiceImpl;
import com.cytato.mercedes.poznan.client.service.RegisterServiceImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends RobolectricBase {

    /** Records the one outcome of a service call, which arrives on a background thread. */
    static class Outcome<T> implements StringCallback<T> {
        /**
         * A count of one: the first callback releases await, and later callbacks only overwrite
         * fields.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Each field holds what its own callback received; the others stay null, which the tests
         * assert.
         */
        T response;
        String error;
        String message;

        public void onSuccess(T response) {
            this.response = response;
            done.countDown();
        }

        /**
         * Only the message is kept; the exception is dropped.
         */
        public void onError(Exception exception, String message) {
            this.error = message;
            done.countDown();
        }

        public void onMessage(String message) {
            this.message = message;
            done.countDown();
        }

        Outcome<T> await() throws InterruptedException {
            // Fails the test if no callback arrives within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private static RegisterRequest request(String email, String phone) {
        RegisterRequest request = new RegisterRequest();
        request.setFirstName("Anna");
        request.setLastName("Nowak");
        request.setEmail(email);
        request.setPhone(phone);
        return request;
    }

    @Test
    public void carsDecodeWithTheirRowTypes() throws Exception {
        Outcome<List<CarItem>> outcome = new Outcome<>();
        CarServiceImpl.create(app).getCarItems(outcome);
        List<CarItem> cars = outcome.await().response;
        assertEquals(2, cars.size());
        assertEquals("Coupe GT", cars.get(0).getName());
        assertEquals(3, cars.get(0).getGallery().size());
        List<ItemType> types = new ArrayList<>();
        for (Item row : cars.get(0).getTechData()) {
            types.add(row.getType());
        }
        // The first car's six tech rows, in order, each decode to a different type.
        assertEquals(Arrays.asList(ItemType.IMG, ItemType.TITLE, ItemType.BOLD_TEXT, ItemType.TEXT, ItemType.SEPARATOR, ItemType.FEATURE), types);
        assertEquals("Base", cars.get(1).getPrices().get(0).getKey());
        // The second car's features are null rather than an empty list.
        assertNull(cars.get(1).getFeatures());
    }

    @Test
    public void listsAreFoundByNameAndAMissingOneIsAnError() throws Exception {
        Outcome<ListItem> found = new Outcome<>();
        ListServiceImpl.create(app).getListItem(found, "amgHistory");
        assertEquals("Our history", found.await().response.getItems().get(1).getValue());

        Outcome<ListItem> missing = new Outcome<>();
        ListServiceImpl.create(app).getListItem(missing, "noSuchList");
        assertNotNull(missing.await().error);
        // An error leaves the response unset.
        assertNull(missing.response);
    }

    @Test
    public void aRefusedRegistrationBringsTheServersMessage() throws Exception {
        Outcome<RegisterResponse> outcome = new Outcome<>();
        // An empty phone is sent to the server, which refuses it with a message rather than an
        // error.
        RegisterServiceImpl.create(app).register(outcome, request("no-phone@example.com", ""));
        assertEquals("The field phone is required.", outcome.await().message);
        assertNull(outcome.error);
    }

    @Test
    public void anErrorBodyThatReadsAsNullIsAnError() throws Exception {
        // Only this test uses the extra missing/ path segment; startBackend restores the base
        // address before the next test.
        System.setProperty("api.url", backend.url() + "missing/");
        Outcome<RegisterResponse> outcome = new Outcome<>();
        RegisterServiceImpl.create(app).register(outcome, request("nobody@example.com", "600100200"));
        // The client reports this fixed text when the body decodes to null.
        assertEquals("Could not get object", outcome.await().error);
        assertNull(outcome.message);
    }
}
