package app.functional;

public interface BinaryOperation extends ca.a_2 {
    Object invoke(Object x, Object y);
}
