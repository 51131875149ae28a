package recycling

/** An object that is handed out from a pool and given back when done. */
interface Recyclable
