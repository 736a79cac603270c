/*
 * Tests DBController's SQLite tables through its insert, read and delete methods, with raw writes
 * from insertPerson and raw row counts from rows on the side. Column reads never move a cursor
 * first, so each read method is expected to return a cursor already on its first row.
 */
package com.ixnoria.goodhelper.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own controller.
     */
    private final DBController controller = new DBController(RuntimeEnvironment.getApplication());

    /**
     * Sets only the date and myemail columns and bypasses the controller, so a test decides
     * exactly which people rows exist.
     */
    private void insertPerson(String date, String email) {
        ContentValues person = new ContentValues();
        person.put("date", date);
        person.put("myemail", email);
        controller.getWritableDatabase().insert("allpeople", null, person);
    }

    /**
     * Reads the cursor's current row. getColumnIndexOrThrow throws when the column is missing, so
     * a renamed column fails the test at once instead of reading another column.
     */
    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    /**
     * The cursor is closed on return. The name goes straight into the SQL, so only fixed table
     * names belong here, and a table that does not exist makes the query throw.
     */
    private int rows(String table) {
        try (Cursor cursor = controller.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void profileIsReadBack() {
        controller.insertProfile(new HashMap<>(Map.of("name", "Ann", "email", "ann@mail.example", "age", "30")), "myprofile");

        Cursor profile = controller.getMyVars();
        assertEquals("Ann", column(profile, "name"));
        assertEquals("ann@mail.example", column(profile, "email"));
        assertEquals("30", column(profile, "age"));
    }

    @Test
    public void peopleComeNewestFirst() {
        insertPerson("2024-01-02", "b@mail.example");
        insertPerson("2024-03-01", "c@mail.example");
        insertPerson("2023-12-31", "a@mail.example");

        // The rows were inserted in mixed order, so only a sort by date, newest first, gives the
        // expected sequence.
        Cursor people = controller.readallpeople("allpeople");
        assertEquals("2024-03-01", column(people, "date"));
        people.moveToNext();
        assertEquals("2024-01-02", column(people, "date"));
        people.moveToNext();
        assertEquals("2023-12-31", column(people, "date"));
    }

    @Test
    public void blockingAUserRemovesOnlyTheirPeopleRows() {
        insertPerson("2024-01-01", "bob@mail.example");
        insertPerson("2024-01-02", "ann@mail.example");
        controller.insertBlockedUser(new HashMap<>(Map.of("email", "bob@mail.example")), "blockedusers");

        assertEquals("bob@mail.example", column(controller.readBlocked("blockedusers"), "email"));
        // The delete is keyed by email and is expected to remove only the people rows whose
        // myemail matches, leaving the other row.
        controller.deleteBlockedUsers("bob@mail.example");
        Cursor people = controller.readallpeople("allpeople");
        assertEquals(1, people.getCount());
        assertEquals("ann@mail.example", column(people, "myemail"));
    }

    @Test
    public void messagesAreReadBackAndDeleted() {
        controller.insertMyMessage(new HashMap<>(Map.of("fromname", "Bob", "toname", "Ann",
                "date", "2024-02-01", "message", "Later", "tox", "ann@mail.example", "fromx", "bob@mail.example")));
        controller.insertMyMessage(new HashMap<>(Map.of("fromname", "Ann", "toname", "Bob",
                "date", "2024-01-01", "message", "Hello", "tox", "bob@mail.example", "fromx", "ann@mail.example")));

        // readMyMessage is expected to put the earlier-dated message first, but the list from
        // getAllMyMessages starts with the later-dated one, so the two reads do not share one
        // order.
        Cursor oldestFirst = controller.readMyMessage();
        assertEquals("Hello", column(oldestFirst, "message"));
        assertEquals(List.of(Map.of("fromname", "Bob", "toname", "Ann", "date", "2024-02-01",
                        "message", "Later", "tox", "ann@mail.example", "fromx", "bob@mail.example"),
                Map.of("fromname", "Ann", "toname", "Bob", "date", "2024-01-01",
                        "message", "Hello", "tox", "bob@mail.example", "fromx", "ann@mail.example")),
                controller.getAllMyMessages());
        controller.deleteMyMessages();
        assertEquals(0, rows("mymessages"));

        // A second, one-column message checks that deleteMessages, given the table name, also
        // empties the table.
        controller.insertMyMessage(new HashMap<>(Map.of("message", "Again")));
        controller.deleteMessages("mymessages");
        assertEquals(0, rows("mymessages"));
    }

    @Test
    public void upgradeRecreatesAllFourTablesEmpty() {
        insertPerson("2024-01-01", "bob@mail.example");
        controller.insertBlockedUser(new HashMap<>(Map.of("email", "bob@mail.example")), "blockedusers");
        controller.insertProfile(new HashMap<>(Map.of("name", "Ann")), "myprofile");
        controller.insertMyMessage(new HashMap<>(Map.of("message", "Hello")));

        SQLiteDatabase database = controller.getWritableDatabase();
        // Called directly with versions one and two. rows would throw on a missing table, so an
        // empty count for each table also shows that the table was made again.
        controller.onUpgrade(database, 1, 2);

        for (String table : new String[] {"allpeople", "blockedusers", "myprofile", "mymessages"}) {
            assertEquals(table, 0, rows(table));
        }
    }
}
