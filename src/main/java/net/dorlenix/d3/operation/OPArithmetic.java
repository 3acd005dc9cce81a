/*
 * Combines one or two operand results through an operator type.
 */
package net.dorlenix.d3.operation;

import net.dorlenix.parser.util.FilePointer;

public class OPArithmetic extends Operation {
  Operator.OperatorType type;
  Operation left, right;

  public OPArithmetic(FilePointer ptr, Operator.OperatorType type, Operation left, Operation right) {
    super(ptr);
    this.type = type;
    this.left = left;
    this.right = right;
  }

  @Override
  public String result() {
    // A null right operand reaches the operator as null instead of being evaluated.
    return type.operate(left.result(), right == null ? null : right.result());
  }
}
