/*
 * Checks how CommandlineArguments splits one command line, given flag names and a type for each. A
 * single-argument flag takes one word, leaving the next as positional. A multiple-argument flag
 * takes words up to the next flag. A rest-of-arguments flag takes everything after it. A flag not
 * in the list, here v, appears with no value.
 */
package oracle.ifs.utilities.commandline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Parsing of command lines into flagged and positional arguments, as the command-line
 * utility reads its -c and -i options.
 */
class CommandlineArgumentsTest
{
  @Test
  void flagsTakeTheirValuesAndTheRestIsPositional()
  {
    CommandlineArguments args = new CommandlineArguments(
        new String[] { "s", "f", "c" },
        new int[] { CommandlineArguments.FLAG_TYPE_SINGLEARG,
                    CommandlineArguments.FLAG_TYPE_MULTIPLEARGS,
                    CommandlineArguments.FLAG_TYPE_RESTOFARGS },
        "x -s host extra -f a b -v -c LOGIN u \"p w\"");

    assertArrayEquals(new String[] { "x", "extra" }, args.getPositionalArgumentValues());
    Argument[] flags = args.getFlaggedArguments();
    assertEquals(4, flags.length);
    assertEquals("s", flags[0].getFlag());
    assertEquals("host", flags[0].getArgValue());
    assertEquals("a b", flags[1].getArgValue());
    assertEquals("v", flags[2].getFlag());
    assertNull(flags[2].getArgValue());
    // After -c, LOGIN stays bare while u comes back quoted and "p w" keeps its quotes.
    assertEquals("LOGIN \"u\" \"p w\"", flags[3].getArgValue());
  }
}
