package com.github.ralmelia.spider.merge;

public final class ResultCode implements ParseOption {
    public final int value;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultCode) || this.value != ((ResultCode) obj).value) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return HashUtil.finish(HashUtil.update(HashUtil.update(0, 7), this.value), 2);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.format(StringDecoder2.d(""), new Object[]{Integer.valueOf(this.value)});
    }

    @Override // com.github.ralmelia.spider.merge.ParseOption
    public final boolean isOptional() {
        return false;
    }

    @Override // com.github.ralmelia.spider.merge.ParseOption
    public final void apply(LexerBase parseContext) {
        parseContext.resultCode = this.value;
    }

    public ResultCode(int i) {
        this.value = i;
    }
}
