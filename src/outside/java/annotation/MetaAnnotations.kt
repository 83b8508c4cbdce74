package annotation

import binary.KotlinClass
import jvmnames.JvmAnnotationNames
import jvmnames.StandardNames
import names.ClassId
import source.SourceElement
import kotlin.jvm.internal.Ref

/**
 * Holds the ClassIds of standard meta annotations and of the repeatable annotation. isRepeatable
 * walks a class's annotations with a visitor that sets a shared flag when it meets the repeatable
 * container annotation.
 */
object MetaAnnotations {
    // 클래스 어노테이션 중 반복 컨테이너 어노테이션이 있는지 표시
    private class RepeatableFinder(
        private val ref: Ref.BooleanRef
    ) : KotlinClass.KotlinClassVisitor {
        override fun visitEnd() {}


        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinClass.AnnotationVisitor? {
            if (classId == JvmAnnotationNames.repeatableContainerAnnotation) {
                ref.element = true
            }
            // Returning null skips the annotation's arguments, because only its ClassId matters
            // here.
            return null
        }
    }

    val metaAnnotations: Set<ClassId> =
        listOf(
            StandardNames.METADATA_ANNOTATION,
            StandardNames.NOT_NULL_ANNOTATION,
            StandardNames.NULLABLE_ANNOTATION,
            StandardNames.TARGET_ANNOTATION,
            StandardNames.RETENTION_ANNOTATION,
            StandardNames.DOCUMENTED_ANNOTATION,
        ).mapTo(mutableSetOf()) { ClassId.fromName(it) }

    val repeatableAnnotation: ClassId = ClassId.fromName(StandardNames.REPEATABLE_ANNOTATION)

    fun isRepeatable(klass: KotlinClass): Boolean {
        // The BooleanRef lets the visitor write its result back, and it stays false if no matching
        // annotation is visited.
        val ref: Ref.BooleanRef = Ref.BooleanRef()
        klass.visitAnnotations(RepeatableFinder(ref), null)
        return ref.element
    }
}
