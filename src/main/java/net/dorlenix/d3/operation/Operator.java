/*
 * Does decimal arithmetic on numbers held as strings: each constant wraps a BigDecimal function,
 * and operate parses, applies and prints.
 */
package net.dorlenix.d3.operation;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.function.BinaryOperator;

public class Operator {
  /**
   * Operands and results are decimal numbers as strings; NEGATE takes only the left one.
   */
  public enum OperatorType {
    ADD(BigDecimal::add),
    SUBTRACT(BigDecimal::subtract),
    MULTIPLY(BigDecimal::multiply),
    /**
     * Only division rounds, to 16 significant digits. A zero divisor throws ArithmeticException.
     */
    DIVIDE((l, r) -> l.divide(r, MathContext.DECIMAL64)),
    REMAINDER(BigDecimal::remainder),
    NEGATE((l, r) -> l.negate());

    private final BinaryOperator<BigDecimal> function;

    OperatorType(BinaryOperator<BigDecimal> function) {
      this.function = function;
    }

    public String operate(String left, String right) {
      BigDecimal r = right == null ? null : new BigDecimal(right);
      // Stripping zeros and printing plainly turns 100.0 into 100, not 1E+2.
      return function.apply(new BigDecimal(left), r).stripTrailingZeros().toPlainString();
    }
  }
}
