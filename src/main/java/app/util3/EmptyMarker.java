package app.util3;

public class EmptyMarker {}
