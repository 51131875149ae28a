package icons

// The chained forms some screens call on IconBuilder: color(c) and size(n)/sizeDp(n) set the
// field and return the builder.
fun IconBuilder.color(color: Int): IconBuilder {
    setColor(color)
    return this
}

fun IconBuilder.size(sizeDp: Int): IconBuilder {
    setSize(sizeDp)
    return this
}

fun IconBuilder.sizeDp(sizeDp: Int): IconBuilder {
    setSize(sizeDp)
    return this
}
