/*
 * Tests AttributeValue conversions that need no repository, so every getter is called with a null
 * session. Values are built from Java scalars, from arrays, or from a long with an explicit data
 * type, and read back as other Java types. Failing reads are checked by the error code of the
 * IfsException they throw. The last test round-trips arrays through Java serialization.
 */
package oracle.ifs.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Conversions of attribute values between their data types and the Java types they are read
 * as, without a session (values that refer to repository objects are read by id).
 */
class AttributeValueTest
{
  /**
   * Fails the test if the read throws no IfsException, and otherwise returns its error code so
   * each failing case fits on one line.
   */
  private static int errorOf(org.junit.jupiter.api.function.Executable read)
  {
    return assertThrows(IfsException.class, read).getErrorCode();
  }

  @Test
  void scalarsConvertBetweenTypes() throws Exception
  {
    AttributeValue text = AttributeValue.newAttributeValue(" 42 ");
    // Spaces around the digits are accepted when text is read as a number, and upper-case TRUE
    // reads as true.
    assertEquals(42, text.getInteger(null));
    assertEquals(42L, text.getLong(null));
    assertEquals(42.0, text.getDouble(null));
    assertTrue(AttributeValue.newAttributeValue("TRUE").getBoolean(null));

    AttributeValue yes = AttributeValue.newAttributeValue(true);
    assertEquals(1, yes.getInteger(null));
    assertEquals("true", yes.getString(null));
    // A double read as an integer drops its fraction, so 2.75 gives 2. An integer 0 reads as
    // false.
    assertEquals(2, AttributeValue.newAttributeValue(2.75).getInteger(null));
    assertFalse(AttributeValue.newAttributeValue(0).getBoolean(null));

    // dates are held as milliseconds, and text in the date format reads back as the same date
    Date date = new Date(86400000L);
    // 86400000 ms is one day after the epoch. Built with data type 1 the long reads back as that
    // Date, and a Date reads back as its milliseconds.
    assertEquals(date, AttributeValue.newAttributeValue(86400000L, 1).getDate(null));
    assertEquals(86400000L, AttributeValue.newAttributeValue(date).getLong(null));
    String shown = AttributeValue.newAttributeValue(date).getString(null);
    assertEquals(date, AttributeValue.newAttributeValue(shown).getDate(null));

    // object references are read by their id
    assertEquals(77L, AttributeValue.newAttributeValue(77L, 11).getLong(null));
    assertEquals("77", AttributeValue.newAttributeValue(77L, 12).getString(null));
  }

  @Test
  void conversionsThatCannotBeMadeFail() throws Exception
  {
    // The text "42" is not read as a boolean, although a numeric 0 is, and "4x" is not a number.
    // Booleans and dates do not convert into each other.
    assertEquals(10406, errorOf(() -> AttributeValue.newAttributeValue("42").getBoolean(null)));
    assertEquals(10406, errorOf(() -> AttributeValue.newAttributeValue("4x").getInteger(null)));
    assertEquals(10406, errorOf(() -> AttributeValue.newAttributeValue(true).getDate(null)));
    assertEquals(10406, errorOf(() -> AttributeValue.newAttributeValue(new Date()).getBoolean(null)));

    // a NULL value has no primitive form, while its object form is null
    AttributeValue none = AttributeValue.newNullAttributeValue(4);
    assertTrue(none.isNullValue());
    assertEquals(10405, errorOf(() -> none.getInteger(null)));
    assertNull(none.getIntegerObject(null));
    assertEquals(10405, errorOf(() -> AttributeValue.newNullAttributeValue(1).getLong(null)));

    // A long given data type 2 is refused when built. The cast to Object sends the StringBuilder
    // to the general factory, which refuses that Java type.
    assertEquals(10400, errorOf(() -> AttributeValue.newAttributeValue(5L, 2)));
    assertEquals(10403, errorOf(() -> AttributeValue.newAttributeValue((Object) new StringBuilder())));
  }

  @Test
  void arraysConvertElementByElement() throws Exception
  {
    // empty strings are stored as null elements
    AttributeValue strings = AttributeValue.newAttributeValue(new String[] { "1", "", "3" });
    // The null element stays null in the Integer array and prints as null. getInteger on the array
    // reads the first element, 1.
    assertArrayEquals(new Integer[] { 1, null, 3 }, strings.getIntegerObjectArray(null));
    assertEquals("1,null,3", strings.toString());
    assertEquals(1, strings.getInteger(null));

    AttributeValue longs = AttributeValue.newAttributeValue(new Long[] { 1L, null, 0L });
    // Elements follow the scalar rules: 1 and 0 become true and false, and null stays null.
    // Doubles 1.5 and -2.0 become longs 1 and -2, and a Date becomes its milliseconds.
    assertArrayEquals(new Boolean[] { true, null, false }, longs.getBooleanObjectArray(null));
    assertArrayEquals(new long[] { 1, -2 },
        AttributeValue.newAttributeValue(new Double[] { 1.5, -2.0 }).getLongArray(null));
    assertArrayEquals(new Long[] { 10L, null },
        AttributeValue.newAttributeValue(new Date[] { new Date(10L), null }).getLongObjectArray(null));
    assertArrayEquals(new String[] { "5", "6" },
        AttributeValue.newAttributeValue(new Long[] { 5L, 6L }, 25).getStringArray(null));
    // Integers do not convert to dates, so the whole array read fails.
    assertEquals(10406, errorOf(() ->
        AttributeValue.newAttributeValue(new Integer[] { 7 }).getDateArray(null)));

    AttributeValue empty = AttributeValue.newAttributeValue(new Integer[0]);
    // A zero-length array counts as a null value.
    assertTrue(empty.isNullValue());
  }

  @Test
  void arraysKeepTheirElementsWhenSerialized() throws Exception
  {
    // values travel between bean and server side serialized
    AttributeValue[] values = {
      AttributeValue.newAttributeValue(new String[] { "x", "y" }),
      AttributeValue.newAttributeValue(new Long[] { 1L, null, 3L }),
      AttributeValue.newAttributeValue(new Integer[] { 4, 5 }),
      AttributeValue.newAttributeValue(new Double[] { 1.5 }),
      AttributeValue.newAttributeValue(new Boolean[] { true, false }),
      AttributeValue.newAttributeValue(new Date[] { new Date(9L) }),
      AttributeValue.newAttributeValue(new Long[] { 5L, 6L }, 21),
      AttributeValue.newAttributeValue(new Long[] { 5L, 6L }, 24),
      AttributeValue.newAttributeValue(12345L, 1)
    };
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(values);
    }
    AttributeValue[] read;
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
    {
      read = (AttributeValue[]) in.readObject();
    }
    // The loop stops one short because the last value is a scalar, checked by getLong after the
    // loop. The others are compared by data type and by their elements read as strings.
    for (int i = 0; i < values.length - 1; i++)
    {
      assertEquals(values[i].getDataType(), read[i].getDataType());
      assertArrayEquals(values[i].getStringArray(null), read[i].getStringArray(null));
    }
    assertEquals(12345L, read[values.length - 1].getLong(null));
  }
}
