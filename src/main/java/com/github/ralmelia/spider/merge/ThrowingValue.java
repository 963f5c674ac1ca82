package com.github.ralmelia.spider.merge;

public final class ThrowingValue implements Producer {
    public final int kind;
    public final String msg;

    @Override // com.github.ralmelia.spider.merge.Producer
    public Object produce() {
        switch (this.kind) {
            case 0:
                throw new SpiderException(this.msg);
            case 1:
                throw new SpiderException(this.msg);
            default:
                throw new SpiderException(this.msg);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 3:
                return this.msg;
            default:
                return super.toString();
        }
    }

    public ThrowingValue(String str, int i) {
        this.kind = i;
        this.msg = str;
    }
}
