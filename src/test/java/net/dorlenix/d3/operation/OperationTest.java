/*
 * Checks string leaves combined by arithmetic and line-index nodes, the plain decimal output of
 * each operator, and that parse and division errors reach the caller.
 */
package net.dorlenix.d3.operation;

import static net.dorlenix.d3.operation.Operator.OperatorType.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OperationTest {
  private static Operation v(String s) {
    return new VString(null, s);
  }

  @Test
  void arithmeticOverLeaves() {
    // NEGATE of 4 gives -4, and times 2.5 that is -10.0, printed as -10.
    Operation product = new OPArithmetic(null, MULTIPLY, new OPArithmetic(null, NEGATE, v("4"), null), v("2.5"));
    assertEquals("-10", product.result());
    assertEquals(product.result(), product.toString());
  }

  @Test
  void operatorsGivePlainDecimals() {
    assertEquals("6.5", ADD.operate("2.5", "4"));
    assertEquals("-1.5", SUBTRACT.operate("2.5", "4"));
    assertEquals("100", MULTIPLY.operate("40", "2.5"));
    assertEquals("0.3333333333333333", DIVIDE.operate("1", "3"));
    assertEquals("1", REMAINDER.operate("10", "3"));
  }

  @Test
  void indexPicksLine() {
    Operation lines = v("a\nb\n\n");
    assertEquals("b", new OPIndex(null, lines, 1).toString());
    // The trailing breaks are expected to add no line, so index 2 is past the end.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> new OPIndex(null, lines, 2).result());
  }

  @Test
  void errorsPassThrough() {
    assertThrows(ArithmeticException.class, () -> new OPArithmetic(null, DIVIDE, v("1"), v("0")).result());
    assertThrows(NumberFormatException.class, () -> new OPArithmetic(null, ADD, v("x"), v("1")).result());
  }
}
