package app.callbacks;

/**
 * Holds the four composable lambdas as singletons so their identity stays stable across
 * recompositions.
 */
public abstract class CourseFormLambdas {
    /**
     * Each integer is the key for its composable group and must stay unique among these.
     */
    public static final n2.a_2 addDescriptionLambda = new n2.a_2(2072520547, CourseFormContent.addDescriptionFirst, false);
    public static final n2.a_2 addDescriptionAltLambda = new n2.a_2(-1663688180, CourseFormContent.addDescriptionSecond, false);
    public static final n2.a_2 chapterDescriptionLambda = new n2.a_2(92014030, CourseFormContent.chapterDescription, false);
    public static final n2.a_2 attachFileLambda = new n2.a_2(1589244443, CourseFormContent.attachFile, false);
}
