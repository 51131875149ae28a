package app.functional;

public interface Action extends ca.a_2 {
}
